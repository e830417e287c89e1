#!/usr/bin/env python3
"""Android resources for a Maven build, with Debian's aapt (aapt1) and framework-res.apk (API 29).

Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies has copied
every AAR of the resolved dependency tree into target/aars/main (compile/runtime scope) and
target/aars/test (test scope only).

1. Unzips each AAR and extracts its classes.jar and libs/*.jar into target/classes (test AARs:
   target/test-classes), so javac, kotlinc and surefire see them. META-INF is kept: kotlinc needs the
   *.kotlin_module files to find top-level and extension functions.
2. Makes the resources digestible for aapt1:
   - res/navigation*/ of the app is staged as res/xml*/ and '@navigation/' rewritten to '@xml/'
     (aapt1 has no 'navigation' type); R.java then gets a 'navigation' class with the same ids;
   - values: <id name="x"/> -> <item type="id" name="x"/>; format="..." dropped from <attr name="android:...">
     inside declare-styleable (aapt1 takes it as a redefinition);
   - in layouts, menus, xml etc. "@id/x" becomes "@+id/x" (aapt1 rejects forward references);
   - inline <aapt:attr> XML is extracted into its own file (aapt1 would keep it as an unknown element).
3. Runs aapt once: app res first (it wins), then every AAR's res as overlays (--auto-add-overlay).
   Outputs: the app's R.java in target/generated-sources/r, the merged symbol table target/r-txt/R.txt and
   target/resources.ap_ (resources.arsc, binary XML, binary AndroidManifest.xml, assets), which
   Robolectric loads (android_resource_apk).
4. Writes R.java for every library package (the AAR's R.txt names, the merged table's values), so the
   libraries' compiled code finds e.g. androidx.appcompat.R$attr with the app's ids.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ANDROID_NS = "http://schemas.android.com/apk/res/android"
AAPT_NS = "http://schemas.android.com/aapt"
for prefix, uri in (("android", ANDROID_NS), ("aapt", AAPT_NS),
                    ("app", "http://schemas.android.com/apk/res-auto"),
                    ("tools", "http://schemas.android.com/tools")):
    ET.register_namespace(prefix, uri)


def die(msg):
    print("android_res.py: " + msg, file=sys.stderr)
    sys.exit(1)


def manifest_package(path):
    m = re.search(r'\bpackage="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def unzip(src, dest):
    with zipfile.ZipFile(src) as z:
        z.extractall(dest)


def fix_values(path):
    s = open(path, encoding="utf-8").read()
    t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)

    def attr(m):
        tag = m.group(0)
        return re.sub(r'\s+format="[^"]*"', "", tag) if 'name="android:' in tag else tag

    t = re.sub(r"<attr\b[^>]*>", attr, t)
    if t != s:
        open(path, "w", encoding="utf-8").write(t)


def fix_id_refs(path):
    """aapt1 resolves '@id/x' only if x was declared before (file and attribute order); aapt2 does not care.
    '@+id/x' declares it wherever it is seen, which is what the library authors meant."""
    s = open(path, encoding="utf-8").read()
    t = s.replace('"@id/', '"@+id/')
    if t != s:
        open(path, "w", encoding="utf-8").write(t)


def extract_inline_xml(path):
    """<aapt:attr name="android:drawable"><vector .../></aapt:attr> -> file <name>__inlN.xml + attribute."""
    if AAPT_NS not in open(path, encoding="utf-8").read():
        return
    tree = ET.parse(path)
    res_dir = os.path.dirname(path)
    res_type = os.path.basename(res_dir).split("-")[0]
    stem = os.path.splitext(os.path.basename(path))[0]
    n = 0
    for parent in list(tree.iter()):
        for child in list(parent):
            if child.tag != "{%s}attr" % AAPT_NS:
                continue
            name = child.get("name")
            inner = [e for e in child if isinstance(e.tag, str)]
            if len(inner) != 1:
                die("%s: aapt:attr %s needs exactly one element" % (path, name))
            prefix, _, local = name.rpartition(":")
            key = "{%s}%s" % (ANDROID_NS, local) if prefix == "android" else (
                "{http://schemas.android.com/apk/res-auto}%s" % local if prefix else local)
            new_name = "%s__inl%d" % (stem, n)
            n += 1
            ET.ElementTree(inner[0]).write(os.path.join(res_dir, new_name + ".xml"),
                                           encoding="utf-8", xml_declaration=True)
            parent.remove(child)
            parent.set(key, "@%s/%s" % (res_type, new_name))
    tree.write(path, encoding="utf-8", xml_declaration=True)
    for f in glob.glob(os.path.join(res_dir, stem + "__inl*.xml")):
        extract_inline_xml(f)  # nested inline XML


def normalize(res_root):
    for d in sorted(glob.glob(os.path.join(res_root, "*"))):
        kind = os.path.basename(d).split("-")[0]
        for f in sorted(glob.glob(os.path.join(d, "*.xml"))):
            if kind == "values":
                fix_values(f)
            else:
                fix_id_refs(f)
                extract_inline_xml(f)


def inputs_digest(target, manifest):
    h = hashlib.sha1()
    files = [os.path.abspath(__file__), manifest] + sorted(glob.glob(target + "/aars/*/*.aar"))
    for root in ("src/main/res", "src/main/assets"):
        files += sorted(glob.glob(root + "/**/*", recursive=True))
    for f in files:
        if os.path.isfile(f):
            st = os.stat(f)
            h.update(("%s %d %d\n" % (f, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def main():
    base = sys.argv[1] if len(sys.argv) > 1 else os.getcwd()
    os.chdir(base)
    target = sys.argv[2] if len(sys.argv) > 2 else "target"
    manifest = "src/main/AndroidManifest.xml"
    # Nothing changed since the last run (and outputs are still there)? Then leave R.java alone, so javac
    # sees no changed source.
    stamp = target + "/android-res.stamp"
    digest = inputs_digest(target, manifest)
    marker = target + "/classes/.aar-classes-extracted"
    outputs = [target + "/resources.ap_", target + "/generated-sources/r", marker]
    if all(os.path.exists(o) for o in outputs) and os.path.isfile(stamp) and open(stamp).read() == digest:
        print("android_res.py: inputs unchanged, skipping")
        return
    aapt = os.environ.get("AAPT", "aapt")
    framework = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
    if not shutil.which(aapt):
        die("'%s' not found: apt-get update && apt-get install -y aapt android-framework-res" % aapt)
    if not os.path.isfile(framework):
        die("%s missing: apt-get install -y android-framework-res" % framework)

    # 1. AARs -> class path
    lib_res, lib_pkgs = [], {}
    for scope, dest in (("main", target + "/classes"), ("test", target + "/test-classes")):
        os.makedirs(dest, exist_ok=True)
        for aar in sorted(glob.glob("%s/aars/%s/*.aar" % (target, scope))):
            d = aar[:-4]
            shutil.rmtree(d, ignore_errors=True)
            unzip(aar, d)
            for jar in [d + "/classes.jar"] + sorted(glob.glob(d + "/libs/*.jar")):
                if os.path.isfile(jar):
                    unzip(jar, dest)
            if scope != "main":
                continue
            if os.path.isdir(d + "/res") and os.listdir(d + "/res"):
                normalize(d + "/res")
                lib_res.append(d + "/res")
            rtxt = d + "/R.txt"
            if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
                pkg = manifest_package(d + "/AndroidManifest.xml")
                if pkg:
                    lib_pkgs.setdefault(pkg, []).append(rtxt)

    open(marker, "w").close()

    # 2. the app's res, staged
    stage = target + "/res-app"
    shutil.rmtree(stage, ignore_errors=True)
    shutil.copytree("src/main/res", stage)
    nav_names = set()
    for nd in sorted(glob.glob(stage + "/navigation*")):
        xd = stage + "/xml" + os.path.basename(nd)[len("navigation"):]
        os.makedirs(xd, exist_ok=True)
        for f in sorted(glob.glob(nd + "/*.xml")):
            if os.path.exists(os.path.join(xd, os.path.basename(f))):
                die("%s exists in both navigation and xml" % os.path.basename(f))
            shutil.move(f, xd)
            nav_names.add(os.path.splitext(os.path.basename(f))[0])
        os.rmdir(nd)
    for f in glob.glob(stage + "/**/*.xml", recursive=True):
        s = open(f, encoding="utf-8").read()
        if "@navigation/" in s:
            open(f, "w", encoding="utf-8").write(s.replace("@navigation/", "@xml/"))
    normalize(stage)

    # 3. aapt
    gen = target + "/generated-sources/r"
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework, "-S", stage]
    for r in lib_res:
        cmd += ["-S", r]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    symbols = target + "/r-txt"
    os.makedirs(symbols, exist_ok=True)
    cmd += ["-J", gen, "-F", target + "/resources.ap_", "--output-text-symbols", symbols]
    print("android_res.py: " + " ".join(cmd))
    sys.stdout.flush()
    if subprocess.run(cmd).returncode != 0:
        die("aapt failed: " + " ".join(cmd))

    # 4. library R classes: like AGP, each holds only the symbols of its AAR's R.txt, with the app's final
    #    values (aapt --extra-packages would copy the whole table into every package: ~20 s more javac)
    values = {}
    for line in open(symbols + "/R.txt", encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3])
    app_pkg = manifest_package(manifest)
    missing = 0  # names an AAR's R.txt took from the dependency versions it was built with; unused at run time
    for pkg, rtxts in sorted(lib_pkgs.items()):
        if pkg == app_pkg:
            continue
        by_type = {}
        for rtxt in rtxts:
            for line in open(rtxt, encoding="utf-8"):
                parts = line.split()
                if len(parts) < 3:
                    continue
                key = (parts[1], parts[2])
                if key not in values:
                    missing += 1
                    continue
                by_type.setdefault(key[0], {})[key[1]] = values[key]
        out = ["package %s;\n\npublic final class R {" % pkg]
        for rtype in sorted(by_type):
            out.append("    public static final class %s {" % rtype)
            for name, (jtype, val) in sorted(by_type[rtype].items()):
                out.append("        public static final %s %s = %s;" % (jtype, name, val))
            out.append("    }")
        out.append("}\n")
        d = os.path.join(gen, pkg.replace(".", "/"))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(out))
    print("android_res.py: R classes for %d library packages (%d R.txt names not in the merged table, skipped)"
          % (len(lib_pkgs), missing))

    # 5. R.navigation for the app package
    if nav_names:
        rjava = os.path.join(gen, manifest_package(manifest).replace(".", "/"), "R.java")
        s = open(rjava, encoding="utf-8").read()
        xml_cls = re.search(r"public static final class xml \{(.*?)\n    \}", s, re.S).group(1)
        fields = ""
        for n in sorted(nav_names):
            v = re.search(r"public static final int %s=(0x[0-9a-fA-F]+);" % re.escape(n), xml_cls).group(1)
            fields += "        public static final int %s=%s;\n" % (n, v)
        s = s.rstrip()
        s = s[:-1] + "    public static final class navigation {\n" + fields + "    }\n}\n"
        open(rjava, "w", encoding="utf-8").write(s)

    open(stamp, "w").write(digest)


if __name__ == "__main__":
    main()
