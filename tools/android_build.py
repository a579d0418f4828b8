#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (no Gradle, no Android SDK here).

  unpack <android-libs target>   AARs -> classes into target/classes, res + manifest for aapt
  aapt <app basedir> <app target> <android-libs target>
                                 one resource table (Debian's aapt v1) from the app's res and every
                                 library's res, R classes for every package, Robolectric's config
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = "0x01010647"  # android:lStar (API 31), unknown to the framework-res aapt links against


def unpack(target):
    classes = os.path.join(target, "classes")
    res_root = os.path.join(target, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(res_root, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if not entry.endswith("/") and entry != "META-INF/MANIFEST.MF":
                            j.extract(entry, classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            for folder in os.listdir(res):
                m = re.search(r"-v(\d+)(-|$)", folder)
                if m and int(m.group(1)) >= 30:
                    shutil.rmtree(os.path.join(res, folder))
            rewrite_res(res)
    declare_referenced_ids(res_root)


def rewrite_res(res):
    """What aapt v1 can't read in today's library res."""
    macros = {}
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(f)):
            macros[name] = value
    for f in files:
        text = read(f)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
        new = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', "", new)
        new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
        new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
        new = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), new)
        new = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe_styleable, new, flags=re.S)
        if new != text:
            write(f, new)


def dedupe_styleable(m):
    seen = set()

    def keep(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return a.group(0)

    return re.sub(r"\s*<attr name=\"[^\"]+\"[^>]*?(/>|>.*?</attr>)", keep, m.group(0), flags=re.S)


def declare_referenced_ids(res_root):
    """aapt v1 resolves @id/x only once x is declared, and some layouts refer to ids further down."""
    used = set()
    for f in glob.glob(os.path.join(res_root, "*", "res", "*", "*.xml")):
        used |= set(re.findall(r"@id/([\w.]+)", read(f)))
    values = os.path.join(res_root, "_ids", "res", "values")
    os.makedirs(values, exist_ok=True)
    items = "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(used))
    write(os.path.join(values, "ids.xml"), "<resources>\n%s</resources>\n" % items)


def aapt(app_dir, target, libs_target):
    src = os.path.join(app_dir, "..", "src", "main")
    manifest = os.path.abspath(os.path.join(src, "AndroidManifest.xml"))
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap = os.path.abspath(os.path.join(target, "resources.ap_"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--non-constant-id", "-M", manifest, "-S", os.path.join(src, "res")]
    packages = []
    for lib in sorted(glob.glob(os.path.join(libs_target, "aar-res", "*"))):
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
        lib_manifest = os.path.join(lib, "AndroidManifest.xml")
        if os.path.exists(lib_manifest):
            packages.append(re.search(r'package="([^"]+)"', read(lib_manifest)).group(1))
    cmd += ["-I", FRAMEWORK_RES, "-F", ap, "-J", gen, "--extra-packages", ":".join(sorted(set(packages)))]
    if subprocess.run(cmd).returncode:
        sys.exit("aapt failed")
    # The repo keeps its own R classes for these two packages, with the ids public.xml pins.
    for own in ("com/mivavel/sayim/R.java", "androidx/recyclerview/R.java"):
        os.remove(os.path.join(gen, own))
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        put_back_lstar(r)
    config = os.path.join(target, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    write(os.path.join(config, "test_config.properties"),
          "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.mivavel.sayim\n"
          % (manifest, ap))


def put_back_lstar(path):
    """core reads R.styleable.ColorStateListItem_android_lStar, which aapt dropped with the attr."""
    text = read(path)
    m = re.search(r"int\[\] ColorStateListItem = \{\s*([^}]*?)\s*\}", text)
    if not m:
        return
    ids = [i.strip() for i in m.group(1).split(",")]
    pos = sum(1 for i in ids if int(i, 16) < int(LSTAR, 16))
    ids.insert(pos, LSTAR)
    text = text[:m.start(1)] + ", ".join(ids) + text[m.end(1):]

    def shift(f):
        n = int(f.group(2))
        return "%s%d;" % (f.group(1), n + 1 if n >= pos else n)

    text = re.sub(r"(public static int ColorStateListItem_\w+ = )(\d+);", shift, text)
    text = text.replace("public static int ColorStateListItem_android_alpha =",
                        "public static int ColorStateListItem_android_lStar = %d;\n"
                        "        public static int ColorStateListItem_android_alpha =" % pos, 1)
    write(path, text)


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        aapt(sys.argv[2], sys.argv[3], sys.argv[4])
