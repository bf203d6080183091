#!/usr/bin/env python3
"""Given newly excluded files (paths relative to the staged root), print every other staged file that
imports one of their classes/functions (such an import can't compile), transitively."""
import os, re, sys
root = sys.argv[1]; new = [l.strip() for l in open(sys.argv[2]) if l.strip()]
files = {}
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.relpath(os.path.join(d, f), root); files[p] = None
def names(path):
    try: s = open(os.path.join(root, path), encoding='utf-8', errors='replace').read()
    except OSError: return set()
    pkg = re.search(r'^\s*package\s+([\w.]+)', s, re.M); pkg = pkg.group(1) if pkg else ''
    out = set()
    base = os.path.basename(path).rsplit('.', 1)[0]
    if path.endswith('.java'): out.add(pkg + '.' + base)
    else:
        for m in re.finditer(r'^(?:[a-z]+\s+)*(?:class|object|interface|typealias)\s+(\w+)', s, re.M): out.add(pkg + '.' + m.group(1))
        for m in re.finditer(r'^(?:[a-z]+\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', s, re.M): out.add(pkg + '.' + m.group(1))
    return out
imports = {}
for p in files:
    s = open(os.path.join(root, p), encoding='utf-8', errors='replace').read()
    imports[p] = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', s, re.M))
gone = set(new); queue = list(new); out = []
while queue:
    f = queue.pop()
    ns = names(f)
    if not ns: continue
    for p, imps in imports.items():
        if p in gone: continue
        for i in imps:
            if i in ns or any(i.startswith(n + '.') for n in ns):
                gone.add(p); queue.append(p); out.append(p); break
print('\n'.join(out))
