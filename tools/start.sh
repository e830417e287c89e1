#!/usr/bin/env bash
# Starts the app as a phone would, under Robolectric, against the charger stand-in ("live" or "next", the
# first argument; default live): prints the screen that shows and its texts, and saves target/start.png.
set -euo pipefail
exec "$(dirname "$0")/build.sh" -q -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Djumpstart.charger.kind="${1:-live}"
