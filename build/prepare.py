#!/usr/bin/env python3
"""Lays out what Maven compiles and what Robolectric reads, after build/deps.py.

- target/src-main: src/main/java less the files on build/not-compiled.txt (the first commit's
  files that do not compile yet), the stand-ins under stubs/src, plus the R classes.
- Debian's aapt makes R for com.telvoto.app and for each library package whose code reads its
  own R, from src/main/AndroidManifest.xml, src/main/res and the libraries' res/, and the
  resource apk that Robolectric's binary resource mode reads (target/robolectric/...).
"""
import json
import re
import os
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
OUT = os.path.join(TARGET, "src-main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def listed():
    path = os.path.join(ROOT, "build", "not-compiled.txt")
    names = set()
    for line in open(path):
        line = line.split("#", 1)[0].strip()
        if line:
            names.add(line)
    missing = [n for n in names if not os.path.exists(os.path.join(SRC, n))]
    if missing:
        sys.exit(f"prepare: not-compiled.txt names files that are not there: {missing[:5]}")
    return names


def sources():
    skip = listed()
    wanted = {}
    # stubs/src: stand-ins for outside code that cannot be had here (see README)
    for base in (os.path.join(ROOT, "stubs", "src"), SRC):
        for d, _, files in os.walk(base):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), base)
                if rel not in skip and f.endswith((".kt", ".java")):
                    wanted[rel] = os.path.join(base, rel)
    for d, _, files in os.walk(OUT):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), OUT)
            if rel not in wanted and not rel.startswith("gen-r" + os.sep):
                os.remove(os.path.join(d, f))
    for rel, src in wanted.items():
        dst = os.path.join(OUT, rel)
        if os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(src):
            continue
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(src, dst)
    print(f"prepare: {len(wanted)} sources compiled, {len(skip)} listed as not compiled yet")


def library_res(aar):
    """A copy of one library's res/ in the forms Debian's aapt (Android 10) reads."""
    src = os.path.join(aar["res"], "res")
    dst = os.path.join(TARGET, "res-libs", os.path.basename(aar["res"]))
    if os.path.isdir(dst):
        return dst
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            out = os.path.join(dst + ".tmp", rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = open(os.path.join(d, f), "rb").read()
            if f.endswith(".xml"):
                text = data.decode("utf-8")
                text = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)
                # attributes newer than Android 10's framework
                text = text.replace("android:lStar", "lStar")
                data = text.encode("utf-8")
            open(out, "wb").write(data)
    os.replace(dst + ".tmp", dst)
    return dst


def resources():
    aars = json.load(open(os.path.join(TARGET, "deps", "aars.json")))
    gen = os.path.join(OUT, "gen-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    rob = os.path.join(TARGET, "robolectric")
    os.makedirs(rob, exist_ok=True)
    apk = os.path.join(rob, "resources.ap_")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(ROOT, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    packages = []
    for aar in aars:
        if aar["res"]:
            cmd += ["-S", library_res(aar)]
            if aar["package"] not in packages and aar["package"] != "com.telvoto.app":
                packages.append(aar["package"])
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("prepare: aapt failed\n" + r.stderr[-6000:])
    props = {
        "android_merged_manifest": manifest,
        "android_resource_apk": apk,
        "android_merged_assets": assets,
        "android_custom_package": "com.telvoto.app",
    }
    conf = os.path.join(rob, "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("".join(f"{k}={v}\n" for k, v in props.items()))
    print(f"prepare: R for com.telvoto.app and {len(packages)} library packages")


if __name__ == "__main__":
    sources()
    resources()
