# Android resource step of the Maven build (maven-antrun-plugin runs it in generate-sources).
# Input: target/aars.txt, the ':'-separated AAR files of every scope (maven-dependency-plugin build-classpath).
# Each AAR is unpacked once to target/aar/<name>/ and its classes.jar extracted into target/classes, where
# javac, Surefire and Robolectric find them. Then aapt (v1, Debian's) links the app's and the AARs'
# resources against the API 29 framework and writes
#   target/generated-sources/r/**/R.java   the app's R and one R for each library package that has an R.txt
#   target/app.ap_                          binary manifest, resources.arsc, res/ and assets/ for Robolectric
set -eu
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
  echo "aar.sh: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
T=$PWD/target
RES="" PKGS=""
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    # aapt v1 does not know aapt2's <id name="x"/> shorthand
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' \
        -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item name="\1" type="id"/>|g' {} +
    fi
  fi
  # once per (clean) target/classes; the stamp records it
  if [ -f "$d/classes.jar" ] && [ ! -f "$T/classes/META-INF/aar/$n" ]; then
    mkdir -p "$T/classes/META-INF/aar"
    (cd "$T/classes" && jar xf "$d/classes.jar" && rm -f META-INF/MANIFEST.MF && touch "META-INF/aar/$n")
  fi
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  # a library whose code reads its own R (non-empty R.txt) gets an R class in its package
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
ASSETS=""; if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS -I $FRAMEWORK \
  --extra-packages "${PKGS#:}" -J "$T/generated-sources/r" -F "$T/app.ap_"
