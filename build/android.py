#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Puts each AAR's classes.jar and libs/*.jar on the class path (target/classes, or
target/test-classes for test-only AARs) and runs Debian's aapt over the app's resources and the
AARs' resources: R.java for the app, its nfcfeature package and each library package, and the
resource APK that Robolectric loads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
base = os.path.dirname(target)
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.solvevio.leedo'
EXTRA_APP_PACKAGES = ['com.solvevio.leedo.nfcfeature']
work = os.path.join(target, 'android')


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, 'aar', name)
    stamp = os.path.join(out, '.done')
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, 'w').close()
    os.makedirs(classes_dir, exist_ok=True)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.endswith('/') and (not entry.startswith('META-INF/') or entry.endswith('.kotlin_module')):
                        z.extract(entry, classes_dir)
    return out


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    return text


def stage_res(src, dst, nav_to_xml):
    shutil.rmtree(dst, ignore_errors=True)
    ids = set()
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        folder = rel.split(os.sep)[0]
        if nav_to_xml and folder.startswith('navigation'):
            rel = rel.replace('navigation', 'xml', 1)
        for f in files:
            path = os.path.join(root, f)
            out = os.path.join(dst, rel, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if f.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
                if folder.startswith('values'):
                    text = fix_values(text)
                if nav_to_xml:
                    text = text.replace('@navigation/', '@xml/')
                open(out, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(path, out)
    return ids


def main():
    main_aars = sorted(glob.glob(os.path.join(target, 'aars', 'main', '*.aar')))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(target, 'aars', 'test', '*.aar')))
                 if os.path.basename(a) not in main_names]
    res_dirs, packages, ids = [], [], set()
    for aar in main_aars:
        out = unpack(aar, os.path.join(target, 'classes'))
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            staged = os.path.join(work, 'res', os.path.basename(out))
            ids |= stage_res(os.path.join(out, 'res'), staged, False)
            res_dirs.append(staged)
    for aar in test_aars:
        unpack(aar, os.path.join(target, 'test-classes'))

    app_res = os.path.join(work, 'app-res')
    ids |= stage_res(os.path.join(base, 'src', 'main', 'res'), app_res, True)
    ids_dir = os.path.join(work, 'ids', 'values')
    os.makedirs(ids_dir, exist_ok=True)
    with open(os.path.join(ids_dir, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write(f'  <item type="id" name="{i}"/>\n')
        f.write('</resources>\n')

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-S', os.path.dirname(ids_dir), '-I', FRAMEWORK,
            '--extra-packages', ':'.join(EXTRA_APP_PACKAGES + [p for p in packages if p != APP_PACKAGE]),
            '-J', gen, '-F', apk]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read().rstrip()
        text = text[:-1] + '    public static final class navigation {\n' + ''.join(
            f'        public static final int {n} = xml.{n};\n'
            for n in sorted(set(re.findall(r'public static final int (\w+)=', section(text, 'xml'))))) + '    }\n}\n'
        open(r, 'w', encoding='utf-8').write(text)


def section(text, kind):
    m = re.search(r'public static final class ' + kind + r' \{(.*?)\n    \}', text, re.S)
    return m.group(1) if m else ''


main()
