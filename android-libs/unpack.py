#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied into TARGET/aars.

Each AAR's classes.jar and libs/*.jar go into TARGET/classes (signature files left out, the
.kotlin_module files kept: Kotlin needs them to see top-level functions). Each AAR's res/ goes
into TARGET/aar-res/NAME for aapt, with the android: attributes that Debian's framework-res.apk
(API 29) does not know taken out, and TARGET/aar-packages.txt lists the packages whose R class
aapt has to write.
"""
import functools, io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SIGNATURE = re.compile(r"META-INF/[^/]+\.(SF|RSA|DSA|EC)$|META-INF/MANIFEST\.MF$")


@functools.lru_cache(maxsize=None)
def framework_dump():
    return subprocess.run(["aapt", "dump", "resources", FRAMEWORK], check=True,
                          capture_output=True, text=True).stdout


def framework_names(kind):
    """The names of the framework's resources of one type (attr, color, ...)."""
    return set(re.findall(r"android:%s/([A-Za-z0-9_.]+):" % kind, framework_dump()))


def framework_attrs():
    return framework_names("attr")


def system_color(name):
    """A fixed stand-in for one of the API 31+ dynamic system colours that material's -v31
    resources refer to: the grey of its tone (system_accent1_600 -> 40% grey), else mid grey."""
    m = re.search(r"_(\d+)$", name)
    level = round(255 * (1000 - min(int(m.group(1)), 1000)) / 1000) if m else 128
    return "#FF%02X%02X%02X" % (level, level, level)


def unpack_jar(data, classes):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or SIGNATURE.search(entry.filename):
                continue
            path = os.path.join(classes, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(entry))


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def macros_of(texts):
    """The <macro>s (aapt2 only) that an AAR's values files define, each resolved to its value."""
    found = {name: value.strip() for text in texts for name, value in MACRO.findall(text)}
    for _ in range(10):  # a macro may name another macro
        found = {n: re.sub(r"@macro/(\w+)", lambda m: found.get(m.group(1), m.group(0)), v)
                 for n, v in found.items()}
    return found


def strip_unknown(text, known, macros={}, colors=None, layout=False):
    """Makes AAR resource XML linkable by aapt v1 against the framework that it links to:
    - drops android: attributes and style items newer than that framework;
    - drops the format of an android: attribute named in a declare-styleable (aapt v1 reads a
      format there as a second definition);
    - writes <id> as <item type="id">, a <dimen> that holds a fraction as <item type="dimen">,
      and each @macro/ reference as the macro's value (aapt v1 knows neither tag);
    - given the framework's colours, a reference to one it lacks (the API 31+ system_* colours)
      becomes a fixed colour;
    - in a file that is not a values file (layout=True), @id/x becomes @+id/x: aapt v1, unlike
      aapt2, wants an id declared before it is referred to, and it may be defined in a later file.
    """
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(/>|>.*?</item>)',
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[A-Za-z0-9_]+")', r"<attr \1", text)
    text = re.sub(r'(<attr\s+name="android:[A-Za-z0-9_]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = MACRO.sub("", text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen">\2</item>', text)
    if colors is not None:
        text = re.sub(r"@android:color/(\w+)",
                      lambda m: m.group(0) if m.group(1) in colors else system_color(m.group(1)), text)
    if layout:
        text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    return re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>',
                  lambda m: m.group(0) if m.group(1) in known else "", text)


def main(target):
    aars, classes = os.path.join(target, "aars"), os.path.join(target, "classes")
    res_root = os.path.join(target, "aar-res")
    stamp = os.path.join(target, "aars.unpacked")
    names = sorted(n for n in os.listdir(aars) if n.endswith(".aar"))
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
        return
    shutil.rmtree(res_root, ignore_errors=True)
    known, colors = framework_attrs(), framework_names("color")
    packages = []
    for name in names:
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            entries = aar.namelist()
            for jar in [e for e in entries if e == "classes.jar" or re.match(r"libs/[^/]+\.jar$", e)]:
                unpack_jar(aar.read(jar), classes)
            res = [e for e in entries if e.startswith("res/") and not e.endswith("/")]
            if not res:
                continue
            manifest = aar.read("AndroidManifest.xml").decode("utf-8")
            macros = macros_of(aar.read(e).decode("utf-8") for e in res
                               if e.startswith("res/values") and e.endswith(".xml"))
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            for entry in res:
                path = os.path.join(res_root, name[:-4], entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = aar.read(entry)
                if entry.endswith(".xml"):
                    data = strip_unknown(data.decode("utf-8"), known, macros, colors,
                                         layout=not entry.startswith("res/values")).encode("utf-8")
                with open(path, "wb") as f:
                    f.write(data)
    with open(os.path.join(target, "aar-packages.txt"), "w") as f:
        f.write("\n".join(sorted(set(packages))) + "\n")
    with open(stamp, "w") as f:
        f.write("\n".join(names))


if __name__ == "__main__":
    main(sys.argv[1])
