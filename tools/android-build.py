#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run in generate-sources, from the project root).

1. Puts the classes of every AAR in target/aar (its classes.jar and libs/*.jar) into a new
   target/classes, which the compilers have on their classpath; no class of a source file
   moved to pending/ (or of a deleted test) outlives it.
2. Copies the res/ of every AAR into target/aar-res, mended where Debian's aapt (Android 10)
   rejects newer resource syntax, and packages it with src/main/res and the manifest:
   R.java of the app (with R.navigation for the graphs in res/xml), R.java of every library package
   (its R.txt symbols, with merged ids), the resource apk, and com/android/tools/test_config.properties
   for Robolectric.
Usage: android-build.py <framework-res.apk>
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

T = 'target'
AAR, RES, OUT, GEN = f'{T}/aar', f'{T}/aar-res', f'{T}/aapt', f'{T}/generated-sources/aapt'
ROBO = f'{T}/robolectric/com/android/tools'
libs_pkg = {}  # package of each AAR -> the (type, name) symbols of its R.txt
APP_RES, MANIFEST, ASSETS = 'src/main/res', 'src/main/AndroidManifest.xml', 'src/main/assets'


def merge_classes(aars):
    """Unpacks the AARs' classes once into target/aar-classes, then copies them into a new target/classes."""
    done = f'{T}/aar-classes/.done'
    if not os.path.exists(done) or open(done).read() != '\n'.join(aars):
        shutil.rmtree(f'{T}/aar-classes', ignore_errors=True)
        for aar in aars:
            with zipfile.ZipFile(aar) as z:
                for name in z.namelist():
                    if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                        with zipfile.ZipFile(z.open(name)) as inner:
                            for e in inner.infolist():
                                n = e.filename
                                path = os.path.join(T, 'aar-classes', n)
                                if e.is_dir() or os.path.exists(path) or n in ('META-INF/MANIFEST.MF', 'module-info.class') \
                                        or n.startswith('META-INF/versions/'):
                                    continue
                                os.makedirs(os.path.dirname(path), exist_ok=True)
                                with open(path, 'wb') as f:
                                    f.write(inner.read(e))
        with open(done, 'w') as f:
            f.write('\n'.join(aars))
    shutil.rmtree(f'{T}/classes', ignore_errors=True)
    shutil.rmtree(f'{T}/test-classes', ignore_errors=True)
    shutil.copytree(f'{T}/aar-classes', f'{T}/classes', ignore=shutil.ignore_patterns('.done'))


def too_new(folder):
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) >= 30 for q in folder.split('-')[1:])


def mend(text, layout):
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def dedupe(m):
        seen = set()

        def once(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*/>', once, m.group(0))
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(aars):
    shutil.rmtree(RES, ignore_errors=True)
    libs, macros = [], {}
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode())
            symbols = z.read('R.txt').decode().splitlines() if 'R.txt' in names else []
            files = {}
            for n in names:
                parts = n.split('/')
                if len(parts) == 3 and parts[0] == 'res' and parts[2] and not too_new(parts[1]):
                    files[n] = z.read(n)
        for n, data in files.items():
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[k] = v
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                data = mend(text, n.split('/')[1].startswith('layout')).encode('utf-8')
            path = os.path.join(RES, name, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)
        if files:
            libs.append(os.path.join(RES, name, 'res'))
        libs_pkg.setdefault(m.group(1), set()).update(
            tuple(s.split()[1:3]) for s in symbols if s.strip())
    for path in glob.glob(f'{RES}/*/res/*/*.xml'):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        if '@macro/' in text:
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)
    return libs



def library_r(app_package):
    merged = {}
    with open(f'{OUT}/R.txt') as f:
        for line in f:
            kind, typ, name, value = line.rstrip('\n').split(' ', 3)
            merged[(typ, name)] = (kind, value)
    for pkg, symbols in sorted(libs_pkg.items()):
        if pkg == app_package or not symbols:
            continue
        body = [f'package {pkg};', '', 'public final class R {']
        for typ in sorted({t for t, _ in symbols}):
            body.append(f'  public static final class {typ} {{')
            for t, name in sorted(symbols):
                # android:lStar is newer than the framework aapt knows: its index is the library's own lStar's
                key = (t, name) if (t, name) in merged else (t, name.replace('_android_', '_'))
                if t == typ and key in merged:
                    kind, value = merged[key]
                    body.append(f'    public static {kind} {name} = {value.replace("{", "new int[] {")};'
                                if kind == 'int[]' else f'    public static int {name} = {value};')
            body.append('  }')
        body.append('}')
        path = os.path.join(GEN, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('\n'.join(body) + '\n')


def navigation_r():
    """aapt of API 29 has no navigation resource type: the graphs live in res/xml, and R.navigation names them too."""
    ids = {}
    with open(f'{OUT}/R.txt') as f:
        for line in f:
            _, typ, name, value = line.split(' ', 3)
            xml = f'{APP_RES}/xml/{name}.xml'
            if typ == 'xml' and os.path.exists(xml) and '<navigation' in open(xml).read():
                ids[name] = value.strip()
    path = f'{GEN}/R.java'  # aapt writes the app's R at the top of -J
    text = open(path).read().rstrip()[:-1]  # drop the class's closing brace
    fields = ''.join(f'    public static final int {n}={v};\n' for n, v in sorted(ids.items()))
    with open(path, 'w') as f:
        f.write(text + '  public static final class navigation {\n' + fields + '  }\n}\n')


def signature(paths):
    h = hashlib.sha1()
    for p in sorted(paths):
        st = os.stat(p)
        h.update(f'{p}:{st.st_size}:{0 if p.startswith(AAR) else st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def build_resources(framework, aars):
    inputs = aars + [MANIFEST, __file__] + [p for d in (APP_RES, ASSETS) for p in glob.glob(f'{d}/**', recursive=True)
                                           if os.path.isfile(p)]
    sig = signature(inputs)
    stamp = f'{OUT}/signature'
    if os.path.exists(stamp) and open(stamp).read() == sig and os.path.isdir(GEN):
        return
    libs = copy_res(aars)
    shutil.rmtree(GEN, ignore_errors=True)
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(OUT)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', framework, '-S', APP_RES]
    for lib in libs:
        cmd += ['-S', lib]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    cmd += ['-J', GEN, '--output-text-symbols', OUT, '-F', f'{OUT}/resources.ap_']
    subprocess.run(cmd, check=True)
    app_package = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    navigation_r()
    library_r(app_package)
    os.makedirs(ROBO, exist_ok=True)
    root = os.path.abspath('.')
    with open(f'{ROBO}/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={root}/{OUT}/resources.ap_\n'
                f'android_merged_manifest={root}/{MANIFEST}\n'
                f'android_merged_assets={root}/{ASSETS}\n'
                f'android_custom_package={app_package}\n')
    with open(stamp, 'w') as f:
        f.write(sig)


def main():
    framework = sys.argv[1]
    aars = sorted(glob.glob(f'{AAR}/*.aar'))
    if not aars:
        sys.exit(f'no AARs in {AAR}: Maven copies them there before this step')
    merge_classes(aars)
    build_resources(framework, aars)
    shutil.rmtree(AAR)  # copied anew by each build, so that a library dropped from the pom leaves nothing behind


if __name__ == '__main__':
    main()
