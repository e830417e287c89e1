#!/usr/bin/env bash
# One command for a clean checkout: Debian's aapt + framework-res.apk if missing, then Maven does the rest.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res python3 >/dev/null
fi
exec mvn -B "$@" test
