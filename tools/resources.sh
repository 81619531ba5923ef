#!/usr/bin/env bash
# Build step (run by the pom at generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes) and hands their res/ to Debian's aapt, which
# writes the R classes (app packages given as $1, plus each AAR's package) and target/resources.ap_,
# the resource package that Robolectric loads (R_OUT and AP_OUT can point both elsewhere).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target x=target/aar-x
r=${R_OUT:-$t/generated-sources/r} ap=${AP_OUT:-$t/resources.ap_}
mkdir -p $x $t/aar-classes $t/classes "$r"
res=(-S src/main/res) pkgs=$1
for a in $t/aar/*.aar; do
  d=$x/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/aar-classes; done
    [ -d "$d/res" ] && python3 - "$d/res" <<'PY'
# Debian's aapt reads the older resource format: <id> tags and fraction dimens become items, macros are put in place,
# a styleable's repeated attr and the format of framework attrs are dropped, ids are made where
# they are first named, and android:lStar and the folders for API 30 and up (newer than its
# framework, API 29) go.
import glob, os, re, sys
values = os.path.join(sys.argv[1], 'values', 'values.xml')
macros = {}
if os.path.exists(values):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding='utf-8').read()))
def dedupe(m):
    seen = set(); out = []
    for line in m.group(0).split('\n'):
        k = re.match(r'\s*<attr name="([^"]+)"\s*/>', line)
        if k and k.group(1) in seen: continue
        if k: seen.add(k.group(1))
        out.append(line)
    return '\n'.join(out)
for d in glob.glob(os.path.join(sys.argv[1], '*-v3[0-9]*')):
    for f in glob.glob(os.path.join(d, '*')): os.remove(f)
    os.rmdir(d)
for f in glob.glob(os.path.join(sys.argv[1], '*', '*.xml')):
    s = open(f, encoding='utf-8').read()
    s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'\s*<attr name="android:lStar"/>', '', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
    else:
        s = s.replace('"@id/', '"@+id/')
    open(f, 'w', encoding='utf-8').write(s)
PY
  fi
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
cp -r $t/aar-classes/. $t/classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$r" \
  --extra-packages "$(tr ':' '\n' <<<"$pkgs" | sort -u | paste -sd:)" -F "$ap"
# androidx.core reads ColorStateListItem_android_lStar, which went with android:lStar above: it takes
# the index of the app's own lStar attribute.
find "$r" -name R.java -exec sed -i -E 's/^(\s*public static final int ColorStateListItem_lStar = ([0-9]+);)$/\1\n        public static final int ColorStateListItem_android_lStar = \2;/' {} +
