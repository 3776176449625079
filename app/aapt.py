#!/usr/bin/env python3
"""Links the app's resources with those of the AARs into TARGET/resources.apk (aapt, against
Debian's framework-res.apk), writes an R class for each AAR package into
TARGET/generated-sources/r, and points Robolectric at the apk through
TARGET/test-classes/com/android/tools/test_config.properties.

The app's own R class is the committed src/main/java/com/nornevex/app/R.java; res/values/public.xml
pins the ids, and this script fails if the linked ids differ from it.
"""
import os, re, shutil, subprocess, sys

APP_PACKAGE = "com.nornevex.app"


def newest(paths):
    stamp = 0
    for top in paths:
        for folder, _, files in os.walk(top):
            for name in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(folder, name)))
    return stamp


def _fields(java):
    kind = None
    for line in java.splitlines():
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"static (?:final )?int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind:
            yield kind, m.group(1), m.group(2)


def main(root, target, framework):
    res = os.path.join(root, "src/main/res")
    manifest = os.path.join(root, "src/main/AndroidManifest.xml")
    libs = os.path.join(root, "android-libs/target")
    aar_res = sorted(os.path.join(libs, "aar-res", name, "res")
                     for name in os.listdir(os.path.join(libs, "aar-res")))
    packages = [p for p in open(os.path.join(libs, "aar-packages.txt")).read().split() if p]
    apk = os.path.join(target, "resources.apk")
    gen = os.path.join(target, "generated-sources/r")
    config = os.path.join(target, "test-classes/com/android/tools/test_config.properties")

    if not (os.path.exists(apk) and os.path.exists(config)
            and os.path.getmtime(apk) >= newest([res, manifest] + aar_res)):
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                   "-M", manifest, "-I", framework, "-S", res]
        for folder in aar_res:
            command += ["-S", folder]
        command += ["--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
        subprocess.run(command, check=True)

        # The committed R.java is the app's R class: the linked ids must be the same.
        linked_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
        linked = {f"{k}.{n}": int(v, 0) for k, n, v in _fields(open(linked_path).read())}
        committed = os.path.join(root, "src/main/java", *APP_PACKAGE.split("."), "R.java")
        wrong = [f"{key}: {value:#x} != {linked.get(key, 0):#x}"
                 for key, value in ((f"{k}.{n}", int(v, 0))
                                    for k, n, v in _fields(open(committed).read()))
                 if linked.get(key) != value]
        if wrong:
            sys.exit("resource ids differ from R.java:\n" + "\n".join(wrong))
        os.remove(linked_path)

        os.makedirs(os.path.dirname(config), exist_ok=True)
        with open(config, "w") as f:
            f.write(f"android_merged_manifest={manifest}\n"
                    f"android_resource_apk={apk}\n"
                    f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main(*sys.argv[1:4])
