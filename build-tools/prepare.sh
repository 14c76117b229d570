#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. lays the first-commit sources that are in the build as links under target/src-main
#     (the pom's <out.of.build> list names the files and folders left out, relative to src/main/java);
#  2. unpacks the AAR libraries (copied to target/aar-files by maven-dependency-plugin) onto target/classes;
#  3. mends the AAR resources that Debian's aapt1 cannot read, runs aapt and compiles every R.java.
set -euo pipefail
base=$1
outofbuild=$2
tgt=$base/target
cd "$base"

# 1. the sources in the build
rm -rf "$tgt/src-main"
mkdir -p "$tgt/src-main"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') | sort > "$tgt/all-sources.txt"
printf '%s\n' $outofbuild | sed '/^$/d; s|/$||' > "$tgt/out-of-build.txt"
while read -r f; do
  skip=0
  while read -r x; do
    case "$f" in "$x"|"$x"/*) skip=1; break;; esac
  done < "$tgt/out-of-build.txt"
  if [ $skip = 0 ]; then
    mkdir -p "$tgt/src-main/$(dirname "$f")"
    ln -s "$base/src/main/java/$f" "$tgt/src-main/$f"
  fi
done < "$tgt/all-sources.txt"

# 2 and 3 run again only when the libraries or the resources changed
stamp=$( (ls "$tgt/aar-files"; find src/main/res src/main/AndroidManifest.xml build-tools -type f | sort | xargs cat) | md5sum | cut -d' ' -f1)
if [ -f "$tgt/prepare.stamp" ] && [ "$(cat "$tgt/prepare.stamp")" = "$stamp" ] && [ -f "$tgt/resources.ap_" ]; then
  exit 0
fi

aars=$tgt/aar
rm -rf "$aars" "$tgt/generated-sources/r"
mkdir -p "$aars" "$tgt/classes" "$tgt/generated-sources/r"
resdirs=()
packages=()
for aar in "$tgt"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d=$aars/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$tgt/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? = 11 ]
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    python3 "$base/build-tools/fix-res.py" "$d/res"
    resdirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$tgt/extra-res/values
mkdir -p "$extra"
cat > "$extra/attrs.xml" <<'EOF'
<resources>
  <attr name="android_lStar" format="float"/>
</resources>
EOF
python3 "$base/build-tools/fix-res.py" --ids "$aars" "$extra/ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -S "$tgt/extra-res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$tgt/generated-sources/r" -F "$tgt/resources.ap_" --output-text-symbols "$tgt"
find "$tgt/generated-sources/r" -name R.java > "$tgt/r-files.txt"
javac --release 17 -nowarn -d "$tgt/classes" @"$tgt/r-files.txt"
echo "$stamp" > "$tgt/prepare.stamp"
