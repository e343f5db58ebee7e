#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources (see pom.xml).

- unpacks the AARs that maven-dependency-plugin copied (target/aar, target/aar-test): their
  classes go to target/classes (test AARs' to target/test-classes), their res, R.txt and manifest
  to target/aars/<name>;
- rewrites what Debian's aapt (v1) can't read in the libraries' resources;
- links src/main/res with the libraries' resources against framework-res.apk, which gives the
  app's R, the resource table (target/resources.ap_) and each library's R with the app's values;
- merges the libraries' manifests into the app's;
- copies the sources that are in the build to target/app-src: all of src/main/java but the files
  that build/left-out.txt names (argument "all": every file, the list ignored);
- writes com/android/tools/test_config.properties, where Robolectric finds all of this.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
PKG = "com.tellabex.android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, "aars", name)
    stamp = os.path.join(out, ".stamp")
    if not newer(aar, stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml"):
                z.extract(n, out)
            elif n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                jar = z.extract(n, out)
                with zipfile.ZipFile(jar) as j:
                    for e in j.namelist():
                        if not e.startswith("META-INF/") or e.endswith(".kotlin_module"):
                            j.extract(e, classes_dir)
    if os.path.isdir(os.path.join(out, "res")):
        fix_res(os.path.join(out, "res"))
    open(stamp, "w").close()
    return out


def fix_res(res):
    """Rewrites the aapt2-era resources that aapt v1 rejects."""
    for d in os.listdir(res):
        q = d.split("-")[1:]
        if any(re.fullmatch(r"v(\d+)", x) and int(x[1:]) > 29 for x in q):
            shutil.rmtree(os.path.join(res, d))
            continue
        for f in glob.glob(os.path.join(res, d, "*.xml")):
            s = open(f, encoding="utf-8").read()
            o = s
            s = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', s)
            s = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", s)
            s = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:)", r"<attr \1", s)
            s = re.sub(r"<dimen([^>]*)>(\d+)%</dimen>", r'<item type="fraction"\1>\2%</item>', s)
            macros = dict(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", s))
            if macros:
                s = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", s)
            for m, v in macros.items():
                s = s.replace("@macro/" + m, v)
            if s != o:
                open(f, "w", encoding="utf-8").write(s)


def ids_file(res_dirs, out_dir):
    """Declares every id that a layout or menu names, so an @id use may come before its @+id."""
    ids = set()
    for r in res_dirs:
        for f in glob.glob(os.path.join(r, "*", "*.xml")):
            ids.update(re.findall(r"@\+?id/([A-Za-z0-9_.]+)", open(f, encoding="utf-8").read()))
    os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
    with open(os.path.join(out_dir, "values", "ids.xml"), "w") as w:
        w.write("<resources>\n")
        for i in sorted(ids):
            w.write('  <item type="id" name="%s"/>\n' % i)
        w.write("</resources>\n")


def read_symbols(path):
    syms = {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4:
            syms[(p[1], p[2])] = (p[0], p[3].strip())
    return syms


def write_r(package, entries, app_syms, out):
    by_type = {}
    for (typ, name) in entries:
        if (typ, name) in app_syms:
            by_type.setdefault(typ, []).append((name,) + app_syms[(typ, name)])
    d = os.path.join(out, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as w:
        w.write("package %s;\n\npublic final class R {\n" % package)
        for typ in sorted(by_type):
            w.write("  public static final class %s {\n" % typ)
            for name, kind, val in sorted(by_type[typ]):
                if kind == "int[]":
                    val = "{" + val.strip("{} ") + "}"
                w.write("    public static %s %s = %s;\n" % (kind, name, val))
            w.write("  }\n")
        w.write("}\n")


def merge_manifests(app_manifest, libs, out):
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    have = {(e.tag, e.get("{%s}name" % ANDROID_NS)) for e in list(root) + list(app)}
    for lib in libs:
        m = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(m):
            continue
        text = open(m, encoding="utf-8").read().replace("${applicationId}", PKG)
        lroot = ET.fromstring(text)
        for e in lroot:
            if e.tag in ("uses-permission", "permission") and (e.tag, e.get("{%s}name" % ANDROID_NS)) not in have:
                root.insert(0, e)
                have.add((e.tag, e.get("{%s}name" % ANDROID_NS)))
        la = lroot.find("application")
        for e in (la if la is not None else []):
            key = (e.tag, e.get("{%s}name" % ANDROID_NS))
            if key in have:
                # androidx.startup's provider: the initializers of each library; Firebase's
                # ComponentDiscoveryService: the component registrars of each library
                if e.tag in ("provider", "service"):
                    mine = [x for x in app if (x.tag, x.get("{%s}name" % ANDROID_NS)) == key][0]
                    names = {x.get("{%s}name" % ANDROID_NS) for x in mine.findall("meta-data")}
                    mine.extend(x for x in e.findall("meta-data") if x.get("{%s}name" % ANDROID_NS) not in names)
                continue
            have.add(key)
            app.append(e)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    tree.write(out, encoding="utf-8", xml_declaration=True)


def copy_sources(mode):
    src = os.path.join(ROOT, "src", "main", "java")
    dst = os.path.join(T, "app-src")
    left = set()
    if mode != "all":
        for line in open(os.path.join(ROOT, "build", "left-out.txt")):
            line = line.split("#", 1)[0].strip()
            if line:
                left.add(line.split()[0])
    wanted = set()
    for dp, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if rel not in left:
                wanted.add(rel)
    for dp, _, fs in os.walk(dst):
        for f in fs:
            p = os.path.join(dp, f)
            if os.path.relpath(p, dst) not in wanted:
                os.remove(p)
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if newer(s, d) or os.path.getmtime(s) != os.path.getmtime(d):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else "list"
    classes = os.path.join(T, "classes")
    libs = [unpack(a, classes) for a in sorted(glob.glob(os.path.join(T, "aar", "*.aar")))]
    main_aars = set(os.listdir(os.path.join(T, "aar")))
    tests = [unpack(a, os.path.join(T, "test-classes")) for a in sorted(glob.glob(os.path.join(T, "aar-test", "*.aar")))
             if os.path.basename(a) not in main_aars]

    merged = os.path.join(T, "merged", "AndroidManifest.xml")
    merge_manifests(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), libs + tests, merged)

    app_res = os.path.join(ROOT, "src", "main", "res")
    lib_res = [os.path.join(l, "res") for l in libs + tests if os.path.isdir(os.path.join(l, "res"))]
    gen_res = os.path.join(T, "gen-res")
    ids_file([app_res] + lib_res, gen_res)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    sym_dir = os.path.join(T, "symbols")
    os.makedirs(sym_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", merged,
           "-S", app_res, "-S", gen_res]
    for r in lib_res:
        cmd += ["-S", r]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", sym_dir,
            "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir(os.path.join(ROOT, "src", "main", "assets")):
        cmd += ["-A", os.path.join(ROOT, "src", "main", "assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")

    app_syms = read_symbols(os.path.join(sym_dir, "R.txt"))
    for lib in libs:
        rtxt, man = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(man)) or os.path.getsize(rtxt) == 0:
            continue
        package = ET.parse(man).getroot().get("package")
        if package == PKG:
            continue
        write_r(package, read_symbols(rtxt).keys(), app_syms, gen)

    copy_sources(mode)

    cfg = os.path.join(T, "classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    with open(os.path.join(cfg, "test_config.properties"), "w") as w:
        w.write("android_merged_manifest=%s\n" % merged)
        w.write("android_merged_assets=%s\n" % assets)
        w.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        w.write("android_custom_package=%s\n" % PKG)


if __name__ == "__main__":
    main()
