#!/usr/bin/env python3
"""Writes one view-binding class per layout, as Android's build does: a public final field per view with an id,
getRoot(), inflate(LayoutInflater), inflate(LayoutInflater, ViewGroup, boolean) and bind(View).
Usage: viewbinding.py LAYOUT_DIR OUT_DIR"""
import os
import re
import sys
import xml.etree.ElementTree as ET

PKG = 'com.calrelor.shoppingmall'
ANDROID = '{http://schemas.android.com/apk/res/android}'
VIEW_PKG = {'View': 'android.view'}


def camel(name, upper=False):
    if len(name) == 1 and not upper:
        return name  # a minified one-letter id keeps its case (E and e are two views)
    parts = [p for p in re.split(r'[_\W]+', name) if p]
    text = ''.join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def view_class(node):
    tag = node.tag
    if '.' in tag:
        return tag
    return VIEW_PKG.get(tag, 'android.widget') + '.' + tag


def main(layout_dir, out_dir):
    out = os.path.join(out_dir, *PKG.split('.'), 'databinding')
    os.makedirs(out, exist_ok=True)
    for name in sorted(os.listdir(layout_dir)):
        if not name.endswith('.xml'):
            continue
        layout = name[:-4]
        root = ET.parse(os.path.join(layout_dir, name)).getroot()
        fields, seen = [], set()
        for node in root.iter():
            ref = node.get(ANDROID + 'id') or ''
            if not ref.startswith('@+id/') and not ref.startswith('@id/'):
                continue
            vid = ref.split('/', 1)[1]
            field = vid if len(vid) == 1 else camel(vid)
            if field in seen:
                continue
            seen.add(field)
            cls = view_class(node)
            fields.append((field, cls, f'({cls}) rootView.findViewById(R.id.{vid})'))
        cls_name = camel(layout, True) + 'Binding'
        root_cls = view_class(root)
        lines = [f'package {PKG}.databinding;', '',
                 'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
                 'import androidx.viewbinding.ViewBinding;', f'import {PKG}.R;', '',
                 f'/** Generated from res/layout/{name} by build/viewbinding.py. */',
                 f'public final class {cls_name} implements ViewBinding {{',
                 f'    private final {root_cls} rootView;']
        lines += [f'    public final {t} {f};' for f, t, _ in fields]
        lines += ['', f'    private {cls_name}(View rootView) {{', f'        this.rootView = ({root_cls}) rootView;']
        lines += [f'        this.{f} = {expr};' for f, _, expr in fields]
        lines += ['    }', '', '    @Override', f'    public {root_cls} getRoot() {{', '        return rootView;', '    }', '',
                  f'    public static {cls_name} inflate(LayoutInflater inflater) {{',
                  '        return inflate(inflater, null, false);', '    }', '',
                  f'    public static {cls_name} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{',
                  f'        View root = inflater.inflate(R.layout.{layout}, parent, false);',
                  '        if (attachToParent) parent.addView(root);', '        return bind(root);', '    }', '',
                  f'    public static {cls_name} bind(View rootView) {{', f'        return new {cls_name}(rootView);', '    }', '}', '']
        with open(os.path.join(out, cls_name + '.java'), 'w') as f:
            f.write('\n'.join(lines))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
