#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res folder into what Debian's aapt1 reads (see prepare.sh):
  fix-res.py RES_DIR             <macro> inlined, <id> as <item type="id">, android: attrs without format and
                                 without repeats in one declare-styleable, fraction dimens typed as fraction
  fix-res.py --ids AARS OUT.xml  declares every @id/ that the libraries' layouts name"""
import glob, os, re, sys

if sys.argv[1] == "--ids":
    names = set()
    for f in glob.glob(os.path.join(sys.argv[2], "*", "res", "*", "*.xml")):
        names.update(re.findall(r"@\+?id/([A-Za-z0-9_.]+)", open(f, encoding="utf-8").read()))
    with open(sys.argv[3], "w") as out:
        out.write("<resources>\n")
        for n in sorted(names):
            out.write(f'  <item type="id" name="{n}"/>\n')
        out.write("</resources>\n")
    sys.exit(0)

res = sys.argv[1]
macros = {}
for f in glob.glob(os.path.join(res, "values*", "*.xml")):
    for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
        macros[name] = body.strip()

def styleable(m):
    seen = set()
    def attr(a):
        name = a.group(1)
        if name in seen:
            return ""
        seen.add(name)
        if name.startswith("android:"):
            return re.sub(r'\s+format="[^"]*"', "", a.group(0))
        return a.group(0)
    return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)

for f in glob.glob(os.path.join(res, "*", "*.xml")):
    text = open(f, encoding="utf-8").read()
    new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
    new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
    if os.path.basename(os.path.dirname(f)).startswith("values"):
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
        new = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = new.replace('name="android:lStar"', 'name="android_lStar"')
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
