#!/usr/bin/env python3
"""Android steps of the Maven build (run by maven-antrun-plugin in generate-sources).

1. Takes the classes out of every AAR that maven-dependency-plugin copied to target/aar and puts
   them in target/classes, where javac and the tests find them (Maven puts no AAR on a class path).
2. Copies each AAR's res/ into target/aar-res, adapted to Debian's aapt (aapt 1, API 29).
3. Links src/main/res, stubs/res and the libraries' resources with aapt: the R classes of the app
   and of every library package go to target/generated-sources/r, the resource package to
   target/resources.ap_.
4. Writes com/android/tools/test_config.properties, through which Robolectric finds the manifest
   and the resource package.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "pl.valremex.mobilegps"


def adapt_values(text):
    """Rewrites a values file into what aapt 1 reads."""
    text = re.sub(r"<macro\b.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    text = re.sub(r'(<item name="android:lStar">.*?</item>)', "", text)
    text = re.sub(r'(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*")', r"\1\2", text)
    text = re.sub(r"(<dimen\b[^>]*>)\s*[-0-9.]+%\s*(</dimen>)", r"\g<1>0dp\2", text)

    def dedupe(match):
        seen, out = set(), []
        for line in match.group(0).split("\n"):
            name = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if name:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, text, flags=re.S)


def copy_res(src, dst):
    for folder in sorted(os.listdir(src)):
        qualifiers = re.findall(r"-v(\d+)", folder)
        if qualifiers and int(qualifiers[0]) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            source = os.path.join(src, folder, name)
            target = os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(source, target)
                continue
            with open(source, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = adapt_values(text)
            else:
                text = text.replace('="@id/', '="@+id/')
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            with open(target, "w", encoding="utf-8") as f:
                f.write(text)


def main():
    classes = os.path.join(TARGET, "classes")
    aar_res = os.path.join(TARGET, "aar-res")
    gen = os.path.join(TARGET, "generated-sources", "r")
    for d in (aar_res, gen):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen, exist_ok=True)

    packages, res_dirs = [], []
    aar_dir = os.path.join(TARGET, "aar")
    for aar in sorted(os.listdir(aar_dir)):
        name = aar[:-len(".aar")]
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as inner:
                        inner.extractall(classes)
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if package not in packages and package != APP_PACKAGE:
                packages.append(package)
            res_entries = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
            if res_entries:
                unpacked = os.path.join(TARGET, "aar-x", name)
                shutil.rmtree(unpacked, ignore_errors=True)
                z.extractall(unpacked, res_entries)
                copy_res(os.path.join(unpacked, "res"), os.path.join(aar_res, name))
                res_dirs.append(os.path.join(aar_res, name))

    # The stand-in library in stubs/ has resources under its own package too.
    packages.append("org.osmdroid.bonuspack")

    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
               "-S", os.path.join(ROOT, "src/main/res"),
               "-S", os.path.join(ROOT, "stubs/res")]
    for d in res_dirs:
        command += ["-S", d]
    command += ["-I", FRAMEWORK_RES, "-J", gen, "--extra-packages", ":".join(packages),
                "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)

    # aapt 1 knows no android:lStar (API 31), so the libraries' R classes lack the index that
    # androidx.core reads for it; the app's own lStar attribute stands in at the same index.
    for folder, _, files in os.walk(gen):
        if "R.java" in files:
            path = os.path.join(folder, "R.java")
            with open(path, encoding="utf-8") as f:
                text = f.read()
            own = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
            if own and "ColorStateListItem_android_lStar" not in text:
                text = text.replace(own.group(0), own.group(0) + "\n        public static %sint "
                                    "ColorStateListItem_android_lStar = %s;" % (own.group(1) or "", own.group(2)))
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
