#!/usr/bin/env python3
"""Build step run by Maven in the initialize phase (see pom.xml).

1. Stages the sources: src/main/java less the entries of build/left-out.txt, plus stubs/, into
   target/included-sources, which both compilers read.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
   target/classes, their res (rewritten into forms Debian's aapt 10 reads) to target/aar-res.
3. Runs aapt over src/main/res and the AARs' res: R.java for com.elrelin.colordialer (nested classes
   made non-final) and, for each library package, a small R whose nested classes extend the app's;
   the resource APK and test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
APP = 'com.elrelin.colordialer'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def stage():
    out = os.path.join(T, 'included-sources')
    shutil.rmtree(out, ignore_errors=True)
    left = set()
    for line in open(os.environ.get('LEFT_OUT') or os.path.join(ROOT, 'build', 'left-out.txt')):
        path = line.split('#', 1)[0].strip()
        if path:
            left.add(path.rstrip('/'))
    src = os.path.join(ROOT, 'src', 'main', 'java')
    for base, dirs, files in os.walk(src):
        rel = os.path.relpath(base, src)
        rel = '' if rel == '.' else rel + '/'
        dirs[:] = [d for d in dirs if rel + d not in left]
        for f in files:
            if rel + f not in left:
                os.makedirs(os.path.join(out, rel), exist_ok=True)
                shutil.copy(os.path.join(base, f), os.path.join(out, rel, f))
    stubs = os.path.join(ROOT, 'stubs')
    if os.path.isdir(stubs):
        shutil.copytree(stubs, out, dirs_exist_ok=True,
                        ignore=lambda d, names: [n for n in names if n.endswith('.md')])


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def fix_res(res):
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
            macros[name] = value.strip()
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        new = text
        if '/values' in f:
            new = fix_values(new)
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'"@id/', '"@+id/', new)
        new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
        new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def unpack_aars():
    res_out = os.path.join(T, 'aar-res')
    shutil.rmtree(res_out, ignore_errors=True)
    os.makedirs(res_out)
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    packages = []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            if 'R.txt' in names and z.read('R.txt').strip():
                packages.append(pkg)
            if any(n.startswith('res/') and not n.endswith('/') for n in names):
                d = os.path.join(res_out, name)
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, d)
                fix_res(os.path.join(d, 'res'))
            for n in names:
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with z.open(n) as jar, zipfile.ZipFile(jar) as j:
                        for e in j.namelist():
                            if (e.endswith('.class') and not e.startswith('META-INF/')) or e.endswith('.kotlin_module'):
                                j.extract(e, classes)
    return packages


def run_aapt(packages):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in sorted(glob.glob(os.path.join(T, 'aar-res', '*', 'res'))):
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)
    r_file = os.path.join(gen, *APP.split('.'), 'R.java')
    text = open(r_file).read().replace('public static final class', 'public static class')
    open(r_file, 'w').write(text)
    nested = re.findall(r'public static class (\w+) \{', text)
    for pkg in sorted(set(packages) - {APP}):
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        body = ''.join(f'    public static class {n} extends {APP}.R.{n} {{}}\n' for n in nested)
        open(os.path.join(d, 'R.java'), 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={APP}\n')


if __name__ == '__main__':
    stage()
    run_aapt(unpack_aars())
