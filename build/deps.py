#!/usr/bin/env python3
"""Resolves the library closure that the app compiles and runs against, and installs it flat.

Maven's own resolution fails over the AndroidX POMs (exact version pins that disagree, AAR
modules named without their type), so this step walks the POMs itself: compile and runtime
dependencies, one version per module (the highest wins), packaging read from each POM. Each
file is fetched by name from the registry Maven uses (its super POM, or a mirror in settings).
Every artifact is then installed into the local Maven repository as a plain jar with no
dependencies under the group "deps.<group>" (an AAR gives its classes.jar), and one POM,
deps:closure:1, lists them all: pom.xml depends on that alone. AAR res/ folders and their
packages are recorded for build/resources.py.
"""
import glob
import io
import json
import os
import re
import sys
import urllib.request
import xml.etree.ElementTree as ET
import zipfile

ROOTS = [
    "org.jetbrains.kotlin:kotlin-stdlib:2.2.21",
    "org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2",
    "androidx.core:core-ktx:1.16.0",
    "androidx.activity:activity-compose:1.10.1",
    "androidx.fragment:fragment-ktx:1.8.8",
    "androidx.lifecycle:lifecycle-runtime-compose:2.9.0",
    "androidx.lifecycle:lifecycle-viewmodel-compose:2.9.0",
    "androidx.lifecycle:lifecycle-process:2.9.0",
    "androidx.savedstate:savedstate-ktx:1.3.0",
    "androidx.navigation:navigation-compose:2.9.0",
    "androidx.room:room-runtime:2.8.4",
    "androidx.room:room-ktx:2.8.4",
    "androidx.work:work-runtime:2.10.3",
    "androidx.biometric:biometric:1.1.0",
    "androidx.exifinterface:exifinterface:1.4.1",
    "androidx.compose.runtime:runtime:1.8.2",
    "androidx.compose.ui:ui:1.8.2",
    "androidx.compose.foundation:foundation:1.8.2",
    "androidx.compose.animation:animation:1.8.2",
    "androidx.compose.material3:material3:1.3.2",
    "androidx.compose.material:material-icons-core:1.7.8",
    "androidx.compose.material:material-icons-extended:1.7.8",
    "io.coil-kt.coil3:coil-compose:3.2.0",
    "io.coil-kt.coil3:coil-compose-android:3.2.0",
    "io.coil-kt.coil3:coil-core-android:3.2.0",
    "io.coil-kt.coil3:coil-android:3.2.0",
    "io.coil-kt.coil3:coil-compose-core-android:3.2.0",
    "com.microsoft.onnxruntime:onnxruntime:1.22.0",
    "androidx.test:monitor:1.7.2",
    "androidx.test:core:1.6.1",
]

# Kotlin Multiplatform wrappers whose Android variants are the androidx modules above, and the
# desktop renderer they bring: their POMs name them for every platform at once.
SKIP = ("org.jetbrains.compose", "org.jetbrains.skiko", "org.jetbrains.androidx")

HOME = os.path.expanduser("~/.m2/repository")
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "target", "deps")


def registry():
    for settings in (os.path.expanduser("~/.m2/settings.xml"), "/usr/share/maven/conf/settings.xml"):
        if os.path.exists(settings):
            text = open(settings).read()
            text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
            for m in re.finditer(r"<mirror>(.*?)</mirror>", text, re.S):
                of = re.search(r"<mirrorOf>(.*?)</mirrorOf>", m.group(1))
                if of and ("central" in of.group(1) or of.group(1).strip() == "*"):
                    return re.search(r"<url>(.*?)</url>", m.group(1)).group(1).strip().rstrip("/")
    for jar in glob.glob("/usr/share/maven/lib/maven-model-builder*.jar"):
        pom = zipfile.ZipFile(jar).read("org/apache/maven/model/pom-4.0.0.xml").decode()
        return re.search(r"<url>(http[^<]*)</url>", pom).group(1).rstrip("/")
    sys.exit("deps: no registry URL found in Maven's settings")


BASE = None


def fetch(group, artifact, version, ext):
    path = f"{group.replace('.', '/')}/{artifact}/{version}/{artifact}-{version}.{ext}"
    local = os.path.join(HOME, path)
    if os.path.exists(local):
        return local
    if os.path.exists(local + ".missing"):
        return None
    try:
        with urllib.request.urlopen(f"{BASE}/{path}", timeout=120) as r:
            data = r.read()
    except urllib.error.HTTPError as e:
        if e.code == 404:
            os.makedirs(os.path.dirname(local), exist_ok=True)
            open(local + ".missing", "w").close()
            return None
        raise
    os.makedirs(os.path.dirname(local), exist_ok=True)
    tmp = f"{local}.{os.getpid()}.tmp"
    with open(tmp, "wb") as f:
        f.write(data)
    os.replace(tmp, local)
    return local


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        m = re.match(r"(\d+)(.*)", p)
        if m:
            key.append((1, int(m.group(1)), m.group(2)))
        else:
            key.append((0, 0, p))  # qualifiers (alpha, rc) sort before releases
    return key + [(0.5, 0, "")]


def strip_ns(tree):
    for el in tree.iter():
        if "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return tree


POMS = {}


def pom(group, artifact, version):
    key = (group, artifact, version)
    if key in POMS:
        return POMS[key]
    path = fetch(group, artifact, version, "pom")
    if path is None:
        POMS[key] = None
        return None
    root = strip_ns(ET.parse(path).getroot())
    props = {}
    managed = {}
    parent = root.find("parent")
    if parent is not None:
        pg, pa, pv = (parent.findtext(t).strip() for t in ("groupId", "artifactId", "version"))
        p = pom(pg, pa, pv)
        if p:
            props.update(p["props"])
            managed.update(p["managed"])
        props["project.parent.version"] = pv
    props["project.version"] = version
    props["project.groupId"] = group
    props["version"] = version
    for el in root.find("properties") if root.find("properties") is not None else []:
        props[el.tag] = (el.text or "").strip()

    def sub(text):
        for _ in range(5):
            text = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), text)
        return text

    dm = root.find("dependencyManagement/dependencies")
    for d in dm if dm is not None else []:
        g, a = sub(d.findtext("groupId", "")), sub(d.findtext("artifactId", ""))
        v = sub(d.findtext("version", "") or "")
        if d.findtext("scope") == "import":
            b = pom(g, a, plain(v))
            if b:
                for k, val in b["managed"].items():
                    managed.setdefault(k, val)
        else:
            managed[(g, a)] = plain(v)
    deps = []
    ds = root.find("dependencies")
    for d in ds if ds is not None else []:
        scope = (d.findtext("scope") or "compile").strip()
        if scope not in ("compile", "runtime") or (d.findtext("optional") or "").strip() == "true":
            continue
        g, a = sub(d.findtext("groupId").strip()), sub(d.findtext("artifactId").strip())
        v = d.findtext("version")
        v = plain(sub(v.strip())) if v else managed.get((g, a))
        if v:
            deps.append((g, a, v))
    packaging = sub(root.findtext("packaging") or "jar").strip()
    POMS[key] = {"props": props, "managed": managed, "deps": deps, "packaging": packaging}
    return POMS[key]


def plain(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        bounds = [b.strip() for b in v.strip("[]()").split(",")]
        return bounds[0] or bounds[-1]
    return v


def resolve():
    selected = {}
    queue = [tuple(r.split(":")) for r in ROOTS]
    while queue:
        g, a, v = queue.pop()
        if g.startswith(SKIP):
            continue
        cur = selected.get((g, a))
        if cur is not None and vkey(cur) >= vkey(v):
            continue
        selected[(g, a)] = v
        p = pom(g, a, v)
        if p:
            queue.extend(p["deps"])
    # keep only what the chosen versions still reach
    reach, queue = set(), [tuple(r.split(":")[:2]) for r in ROOTS]
    while queue:
        ga = queue.pop()
        if ga in reach or ga[0].startswith(SKIP):
            continue
        reach.add(ga)
        p = pom(*ga, selected[ga])
        if p:
            queue.extend((g, a) for g, a, _ in p["deps"])
    return {ga: selected[ga] for ga in sorted(reach)}


def install(group, artifact, version, data):
    g = "deps." + group
    d = os.path.join(HOME, g.replace(".", "/"), artifact, version)
    os.makedirs(d, exist_ok=True)
    write(os.path.join(d, f"{artifact}-{version}.jar"), data)
    write(os.path.join(d, f"{artifact}-{version}.pom"),
          f"<project><modelVersion>4.0.0</modelVersion><groupId>{g}</groupId>"
          f"<artifactId>{artifact}</artifactId><version>{version}</version></project>\n".encode())
    return g


def write(path, data):
    """Writes only a changed file, and atomically, so that a build reading it meanwhile is safe."""
    if os.path.exists(path) and open(path, "rb").read() == data:
        return
    tmp = f"{path}.{os.getpid()}.tmp"
    with open(tmp, "wb") as f:
        f.write(data)
    os.replace(tmp, path)


def main():
    global BASE
    BASE = registry()
    for r in ROOTS:
        if pom(*r.split(":")) is None:
            sys.exit(f"deps: the registry serves no {r}")
    closure = resolve()
    os.makedirs(OUT, exist_ok=True)
    members, aars = [], []
    for (g, a), v in closure.items():
        packaging = (pom(g, a, v) or {}).get("packaging", "jar")
        order = ["aar", "jar"] if packaging == "aar" else ["jar", "aar"]
        for ext in order:
            path = fetch(g, a, v, ext)
            if path:
                break
        else:
            continue  # a POM-only module (a KMP root or a BOM): its dependencies carry the code
        if ext == "jar":
            members.append((install(g, a, v, open(path, "rb").read()), a, v))
            continue
        z = zipfile.ZipFile(path)
        names = z.namelist()
        if "classes.jar" in names:
            members.append((install(g, a, v, z.read("classes.jar")), a, v))
        for n in names:
            if n.startswith("libs/") and n.endswith(".jar"):
                extra = a + "-" + os.path.basename(n)[:-4]
                members.append((install(g, extra, v, z.read(n)), extra, v))
        manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        target = os.path.join(OUT, "aar", f"{g}_{a}")
        if res and not os.path.isdir(target):
            for n in res:
                z.extract(n, target)
        aars.append({"module": f"{g}:{a}:{v}", "package": package,
                     "res": target if res else None, "manifest": manifest})
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                   f"<version>{v}</version></dependency>\n" for g, a, v in members)
    d = os.path.join(HOME, "deps", "closure", "1")
    os.makedirs(d, exist_ok=True)
    write(os.path.join(d, "closure-1.pom"),
          ("<project><modelVersion>4.0.0</modelVersion><groupId>deps</groupId>"
           "<artifactId>closure</artifactId><version>1</version><packaging>pom</packaging>"
           f"<dependencies>\n{deps}</dependencies></project>\n").encode())
    with open(os.path.join(OUT, "aars.json"), "w") as f:
        json.dump(aars, f, indent=1)
    with open(os.path.join(OUT, "closure.txt"), "w") as f:
        f.write("".join(f"{g}:{a}:{v}\n" for (g, a), v in closure.items()))
    print(f"deps: {len(closure)} modules, {len(members)} jars, {len(aars)} AARs")


if __name__ == "__main__":
    main()
