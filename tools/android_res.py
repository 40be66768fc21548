#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AAR and apklib libraries copied to
target/aars, makes their res readable by Debian's aapt (aapt1), and links the app's and the
libraries' resources into target/resources.ap_ with one R class per package (one set of ids).

Usage: python3 tools/android_res.py <framework-res.apk>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = sys.argv[1]
TARGET = 'target'
UNPACKED = os.path.join(TARGET, 'unpacked')
LIB_RES = os.path.join(TARGET, 'lib-res')
CLASSES = os.path.join(TARGET, 'classes')
GEN_R = os.path.join(TARGET, 'generated-sources', 'r')
GEN_APKLIB = os.path.join(TARGET, 'generated-sources', 'apklib')
APP_PACKAGE = 'cn.dalbetix.phonetics'
# Half of the code imports the older package's R; it shares the app's ids.
EXTRA_APP_PACKAGES = ['sr.daiv']

ATTR_RE = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
STYLEABLE_RE = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)
NAME_RE = re.compile(r'\bname\s*=\s*"([^"]+)"')
FORMAT_RE = re.compile(r'\s*\bformat\s*=\s*"([^"]*)"')
VALUE_RE = re.compile(r'<(enum|flag)\b[^>]*?\bname\s*=\s*"([^"]+)"[^>]*?\bvalue\s*=\s*"([^"]+)"[^>]*/>', re.S)


def manifest_package(path):
    with open(path, encoding='utf-8') as f:
        return re.search(r'\bpackage\s*=\s*"([^"]+)"', f.read()).group(1)


def skipped_res_dir(name):
    # aapt1 only knows the API-29 framework: qualifiers for API 30 and up are left out.
    return any(int(v) >= 30 for v in re.findall(r'-v(\d+)', name))


def unpack_libraries():
    for d in (UNPACKED, LIB_RES, GEN_APKLIB):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    libs = []
    for archive in sorted(glob.glob(os.path.join(TARGET, 'aars', '*'))):
        stem = os.path.splitext(os.path.basename(archive))[0]
        out = os.path.join(UNPACKED, stem)
        with zipfile.ZipFile(archive) as z:
            z.extractall(out)
        if archive.endswith('.aar'):
            jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith('META-INF')])
            r_txt = os.path.join(out, 'R.txt')
            has_r = os.path.exists(r_txt) and os.path.getsize(r_txt) > 0
        else:
            # An apklib holds sources: they are compiled with the app.
            shutil.copytree(os.path.join(out, 'src'), GEN_APKLIB, dirs_exist_ok=True)
            has_r = True
        res = os.path.join(out, 'res')
        libs.append((stem, manifest_package(os.path.join(out, 'AndroidManifest.xml')),
                     res if os.path.isdir(res) and os.listdir(res) else None, has_r))
    # ViewPagerIndicator's method clashes with the protected LinearLayout method of API 29+.
    for path in glob.glob(os.path.join(GEN_APKLIB, '**', 'IcsLinearLayout.java'), recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text.replace('hasDividerBeforeChildAt', 'hasIcsDividerBeforeChildAt'))
    return libs


def attr_definition(attrs, body):
    """Returns (formats, values) when the attr element defines a format, else None."""
    fmt = FORMAT_RE.search(attrs)
    values = VALUE_RE.findall(body or '')
    if not fmt and not values:
        return None
    formats = set(fmt.group(1).split('|')) if fmt else set()
    return formats, values


def scan_attrs(res_dirs):
    """Counts the definitions of each attr across all libraries."""
    defs = {}
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
            if skipped_res_dir(os.path.basename(os.path.dirname(path))):
                continue
            with open(path, encoding='utf-8') as f:
                text = f.read()
            for m in ATTR_RE.finditer(text):
                name = NAME_RE.search(m.group(1)).group(1)
                d = attr_definition(m.group(1), m.group(3))
                if d and not name.startswith('android:'):
                    defs.setdefault(name, []).append(d)
    return {n: d for n, d in defs.items() if len(d) > 1}


def write_merged_attrs(shared):
    """Defines each shared attr once, with the union of its formats and enum/flag values."""
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for name in sorted(shared):
        formats, values, seen = set(), [], set()
        for fmts, vals in shared[name]:
            formats |= fmts
            for kind, vname, value in vals:
                if vname not in seen:
                    seen.add(vname)
                    values.append((kind, vname, value))
        kinds = {v[0] for v in values}
        if 'flag' in kinds:
            kinds = {'flag'}
        # aapt1 takes enum and flag from the children only.
        formats -= {'', 'enum', 'flag'}
        fmt = ' format="%s"' % '|'.join(sorted(formats)) if formats else ''
        if values:
            lines.append('    <attr name="%s"%s>' % (name, fmt))
            for kind, vname, value in values:
                lines.append('        <%s name="%s" value="%s"/>' % (min(kinds), vname, value))
            lines.append('    </attr>')
        else:
            lines.append('    <attr name="%s"%s/>' % (name, fmt))
    lines.append('</resources>')
    out = os.path.join(LIB_RES, '_shared_attrs', 'values')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'attrs.xml'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
    return os.path.dirname(out)


def fix_values(text, shared):
    def fix_attr(m, in_styleable):
        attrs = m.group(1)
        name = NAME_RE.search(attrs).group(1)
        if name.startswith('android:'):
            # Framework attrs are only referenced: no format of their own.
            return '<attr name="%s"/>' % name
        if name in shared and attr_definition(attrs, m.group(3)):
            return '<attr name="%s"/>' % name if in_styleable else ''
        return m.group(0)

    parts = STYLEABLE_RE.split(text)
    for i, part in enumerate(parts):
        parts[i] = ATTR_RE.sub(lambda m: fix_attr(m, i % 2 == 1), part)
    text = ''.join(parts)
    return re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)


def copy_res(stem, res, shared):
    out = os.path.join(LIB_RES, stem)
    for sub in sorted(os.listdir(res)):
        if skipped_res_dir(sub):
            continue
        os.makedirs(os.path.join(out, sub), exist_ok=True)
        for name in os.listdir(os.path.join(res, sub)):
            src, dst = os.path.join(res, sub, name), os.path.join(out, sub, name)
            if not name.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            with open(src, encoding='utf-8') as f:
                text = f.read()
            if sub.startswith('values'):
                text = fix_values(text, shared)
            else:
                # aapt1 wants forward references declared.
                text = re.sub(r'"@id/', '"@+id/', text)
            with open(dst, 'w', encoding='utf-8') as f:
                f.write(text)
    return out


def main():
    libs = unpack_libraries()
    res_dirs = [res for _, _, res, _ in libs if res]
    shared = scan_attrs(res_dirs)
    lib_res = [write_merged_attrs(shared)]
    lib_res += [copy_res(stem, res, shared) for stem, _, res, _ in libs if res]
    packages = EXTRA_APP_PACKAGES + sorted({pkg for _, pkg, _, has_r in libs if has_r})
    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for res in lib_res:
        cmd += ['-S', res]
    cmd += ['-A', 'src/main/assets', '-I', FRAMEWORK, '--extra-packages', ':'.join(packages),
            '-J', GEN_R, '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    # Robolectric reads the compiled resources through this file on the test class path.
    config = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(TARGET, 'resources.ap_')))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
