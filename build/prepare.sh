#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources) with the project folder and target/ as arguments.
# Puts the classes of the libraries' AARs into target/classes, merges their resources with
# src/main/res through Debian's aapt into target/resources.ap_ (what Robolectric loads), writes the
# R classes of the app and of every package that uses resources into target/generated-sources/r, and
# Robolectric's test_config.properties into target/test-config.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
work=$target/aar-unpacked
classes=$target/classes
framework=/usr/share/android-framework-res/framework-res.apk
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
# the other packages that the code imports R from
code_packages="com.dorrono.ecsdk.ui:com.dorrono.ecsdk:com.belsavik.talrovo.sdk:com.cytadex.feature.tripplan:com.appsflyer:com.cytadex.zalririx"

# an AAR added to pom.xml may be older than the stamp: one not unpacked yet counts as new too
unpacked=
for aar in "$aars"/*.aar; do [ -d "$work/$(basename "$aar" .aar)" ] || unpacked=$aar; done
if [ ! -f "$work/.stamp" ] || [ -n "$unpacked" ] || [ -n "$(find "$aars" -name '*.aar' -newer "$work/.stamp" | head -1)" ]; then
  rm -rf "$work"
  mkdir -p "$work" "$classes"
  for aar in "$aars"/*.aar; do
    d=$work/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$classes" -x module-info.class 'META-INF/versions/*' 'META-INF/*.SF' \
        'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -le 11 ]
    done
    if [ -d "$d/res" ]; then
      # resources for Android 11 and later name framework resources that Android 10 lacks
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
      # aapt of Android 10 knows neither android:lStar (Android 12) nor aapt2's <macro> (written out in
      # place here), and wants ids defined before a layout refers to them as @id/
      sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s\|@macro/\1\\([\"<]\\)\|\2\\1\|g|p' \
        $(find "$d/res" -path '*/values*' -name '*.xml') > "$d/macros.sed"
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
      find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" -e 's/android:lStar="[^"]*"//g' \
        -e '/<attr name="android:lStar"/d' -e '/<item name="android:lStar"/d' -e '/<macro /d' \
        -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g' \
        -e 's|<dimen name="\([^"]*\)">\([0-9.]*\)</dimen>|<item name="\1" type="dimen" format="float">\2</item>|g' {} +
    fi
  done
  touch "$work/.stamp"
fi

# library resource folders, and the packages whose classes read their own R
res_args=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
library_r=()
for d in "$work"/*/; do
  # the old support library's resources clash with androidx's; nothing here reads them
  case $(basename "$d") in support-*) continue ;; esac
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # a package that the code also imports R from keeps the whole table that aapt wrote for it
    case ":$code_packages:" in *":$pkg:"*) ;; *) library_r+=("$pkg=$d/R.txt") ;; esac
  fi
done

rm -rf "$target/generated-sources/r" "$target/resources.ap_"
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  --extra-packages "$code_packages" --output-text-symbols "$target" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" 2>&1 | grep -v '^nothing matches overlay' || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
java "$base/build/LibraryR.java" "$target/R.txt" "$target/generated-sources/r" "${library_r[@]}"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPS
