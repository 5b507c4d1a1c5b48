#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): stages the sources, unpacks the AARs and makes R.

1. Sources: src/main/java, less the files that README.md's section "Files left out of the build"
   names, and every folder under stubs/ (each one a source root) go to target/staged/java.
2. AARs (copied by maven-dependency-plugin to target/aars): each classes.jar and libs/*.jar is
   unpacked into target/classes (androidx.test's into target/test-classes), so kotlinc, javac and
   surefire see them; each res/ is staged for aapt with the changes Debian's aapt v1 needs.
3. aapt packages src/main/res with the libraries' resources against Debian's framework-res.apk into
   target/resources.ap_ and writes R.java for the app and for every library package.
4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
"""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(root, 'target')
staged = os.path.join(target, 'staged')
app_package = 'th.co.landalio.dipchippoint'
framework = '/usr/share/android-framework-res/framework-res.apk'
test_aars = ('monitor-',)


def left_out():
    """Paths (or folders, ending in /, for the files right in them) that README.md leaves out."""
    out, inside = [], False
    for line in open(os.path.join(root, 'README.md'), encoding='utf-8'):
        if line.startswith('## '):
            inside = line.strip() == '## Files left out of the build'
        elif inside:
            m = re.match(r'\s*- `([^`]+)`', line)
            if m:
                out.append(m.group(1))
    return out


def stage_sources():
    dest = os.path.join(staged, 'java')
    shutil.rmtree(dest, ignore_errors=True)
    skip = left_out()
    src = os.path.join(root, 'src/main/java')
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in skip or os.path.dirname(rel) + '/' in skip:
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(dest, rel))
    stubs = os.path.join(root, 'stubs')
    for part in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else []:
        if os.path.isdir(os.path.join(stubs, part, 'src')):
            shutil.copytree(os.path.join(stubs, part, 'src'), dest, dirs_exist_ok=True)


def unpack_aars():
    """Returns [(package, res folder or None, R.txt or None)] of the AARs."""
    libs = []
    aars = os.path.join(target, 'aars')
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        out = os.path.join(target, 'aar', name[:-4])
        classes = os.path.join(target, 'test-classes' if name.startswith(test_aars) else 'classes')
        stamp = os.path.join(out, '.unpacked')
        if not os.path.exists(stamp) or not os.path.exists(classes):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            if os.path.isdir(os.path.join(out, 'libs')):
                jars += [os.path.join(out, 'libs', j) for j in os.listdir(os.path.join(out, 'libs'))]
            for jar in jars:
                if jar.endswith('.jar') and os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [m for m in z.namelist() if m.endswith(('.class', '.kotlin_module'))])
            open(stamp, 'w').close()
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, 'res')
        r_txt = os.path.join(out, 'R.txt')
        libs.append((package, res if os.path.isdir(res) and os.listdir(res) else None,
                     r_txt if os.path.exists(r_txt) and os.path.getsize(r_txt) else None))
    return libs


def framework_attrs():
    """{name: id} of the framework's attributes."""
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return {n: int(i, 16) for i, n in re.findall(r'spec resource (0x[0-9a-f]+) android:attr/(\w+)', dump)}


def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def fix_xml(text, known, values):
    """The changes Debian's aapt v1 needs in a library resource file."""
    # attributes of the framework that API 29 does not know
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    if values:
        text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                      lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
        text = re.sub(r'<item\s+name="android:(\w+)"[^>]*/>',
                      lambda m: m.group(0) if m.group(1) in known else '', text)
        text = re.sub(r'<attr\s+name="android:(\w+)"[^>]*/>',
                      lambda m: m.group(0) if m.group(1) in known else '', text)
        # framework attributes are declared without a format
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', text)
        text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<id\s+name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen\s+name="(\w+)"\s*>([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        macros = dict(re.findall(r'<macro\s+name="(\w+)"\s*>([^<]*)</macro>', text))
        text = re.sub(r'<macro\s+name="\w+"\s*>[^<]*</macro>', '', text)
        for k, v in macros.items():
            text = text.replace('@macro/' + k, v)
    else:
        text = text.replace('@id/', '@+id/')
    return text


def stage_res(name, res, known, into):
    dest = os.path.join(into, name)
    shutil.rmtree(dest, ignore_errors=True)
    for folder in sorted(os.listdir(res)):
        if api_level(folder) > 29:
            continue
        kind = folder.split('-')[0]
        out_folder = folder.replace('navigation', 'xml', 1) if kind == 'navigation' else folder
        os.makedirs(os.path.join(dest, out_folder), exist_ok=True)
        for f in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, f)
            if f.endswith('.xml'):
                text = open(src, encoding='utf-8').read()
                text = fix_xml(text, known, kind == 'values')
                text = text.replace('@navigation/', '@xml/')
                open(os.path.join(dest, out_folder, f), 'w', encoding='utf-8').write(text)
            else:
                shutil.copy2(src, os.path.join(dest, out_folder, f))
    return dest


def run_aapt(libs):
    known = framework_attrs()
    res_dir = os.path.join(target, 'res')
    app_res = stage_res('app', os.path.join(root, 'src/main/res'), known, res_dir)
    navigation = sorted(f[:-4] for f in os.listdir(os.path.join(root, 'src/main/res/navigation'))) \
        if os.path.isdir(os.path.join(root, 'src/main/res/navigation')) else []
    lib_res = [stage_res(p, r, known, res_dir) for p, r, _ in libs if r]
    r_dir = os.path.join(staged, 'java')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '26', '--target-sdk-version', '34',
           '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-S', app_res]
    for r in lib_res:
        cmd += ['-S', r]
    cmd += ['-I', framework, '-J', r_dir, '-F', os.path.join(target, 'resources.ap_')]
    done = subprocess.run(cmd, capture_output=True, text=True)
    if done.returncode != 0:
        sys.stderr.write(done.stdout + done.stderr)
        sys.exit(done.returncode)
    # aapt v1 has no navigation type: graphs are packaged as xml, and R.navigation keeps the ids.
    app_r = os.path.join(r_dir, *app_package.split('.'), 'R.java')
    text = open(app_r, encoding='utf-8').read()
    xml = text[text.index('public static final class xml {'):]
    fields = ''.join('        public static final int %s=%s;\n' % (n, re.search(
        r'public static final int %s=(0x[0-9a-f]+);' % n, xml).group(1)) for n in navigation)
    text = text.replace('public final class R {',
                        'public final class R {\n    public static final class navigation {\n%s    }' % fields, 1)
    open(app_r, 'w', encoding='utf-8').write(text)
    library_r(text, libs, known, r_dir)


def library_r(app_r, libs, framework_ids, r_dir):
    """Each library reads its own R class: the fields of its R.txt, with the app's ids."""
    ids, arrays = {}, {}
    kind = None
    for line in app_r.splitlines():
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-f]+|\d+);', line)
        if m:
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    for package, _, r_txt in libs:
        if not r_txt or package == app_package:
            continue
        classes, arrays = {}, []
        for line in open(r_txt, encoding='utf-8'):
            parts = line.split()
            if len(parts) < 4:
                continue
            if parts[0] == 'int[]':
                arrays.append((parts[2], []))
            elif parts[1] == 'styleable':
                name, children = arrays[-1]
                child = parts[2][len(name) + 1:]
                attr = framework_ids.get(child[8:], 0) if child.startswith('android_') \
                    else ids.get(('attr', child), 0)
                children.append((attr, parts[2]))
            else:
                classes.setdefault(parts[1], []).append(('int', parts[2], ids.get((parts[1], parts[2]), 0)))
        # The app's build sorts each styleable by the final attribute ids and numbers its entries
        # in that order; obtainStyledAttributes needs them ascending.
        for name, children in arrays:
            children.sort()
            classes.setdefault('styleable', []).append([name, [attr for attr, _ in children]])
            for index, (_, field) in enumerate(children):
                classes['styleable'].append(('int', field, index))
        out = ['package %s;' % package, '', 'public final class R {']
        for kind, fields in sorted(classes.items()):
            out.append('    public static final class %s {' % kind)
            for field in fields:
                if isinstance(field, list):
                    out.append('        public static final int[] %s = { %s };' % (
                        field[0], ', '.join('0x%08x' % v for v in field[1])))
                else:
                    out.append('        public static final int %s = 0x%x;' % (field[1], field[2]))
            out.append('    }')
        out.append('}')
        folder = os.path.join(r_dir, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')


def test_config():
    folder = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src/main/AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % app_package)


if __name__ == '__main__':
    stage_sources()
    run_aapt(unpack_aars())
    test_config()
