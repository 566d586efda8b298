#!/bin/sh
# Android's build steps that Maven lacks, run by pom.xml (generate-sources):
# 1. the classes of each AAR library (classes.jar and libs/*.jar) are unpacked into target/classes;
# 2. aapt makes R and the resource table (target/app-resources.ap_) from the app's manifest and res/,
#    linked with the resources of the AARs whose classes read their own R at run time (RES_AARS);
#    each of those gets its R class too (--extra-packages), and so do the app's packages that use R.
# Usage: android.sh AAR_DIR CLASSES_DIR BASEDIR R_DIR RESOURCES_AP FRAMEWORK_RES
set -e
aar_dir=$1 classes=$2 base=$3 r_dir=$4 ap=$5 framework=$6
RES_AARS="react-android-release appcompat appcompat-resources core core-splashscreen camera-view lifecycle-runtime lifecycle-viewmodel savedstate recyclerview customview-poolingcontainer constraintlayout"

cd "$aar_dir"
for f in *.aar; do
  d=x/${f%.aar}
  mkdir -p "$d"
  unzip -o -q "$f" classes.jar 'libs/*' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -o -q "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' -d "$classes"
  done
done

res="-S $base/src/main/res"
packages="com.shopify.pos.receipt:com.shopify.pos.printer"  # the app's own R classes in other packages
for n in $RES_AARS; do
  [ -d "x/$n/res" ] || continue
  # Debian's aapt reads ids in this older form, and framework attributes in styleables without a format
  sed -i -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' "x/$n"/res/values/*.xml
  # Debian's framework resources predate API 31, whose attributes the splash screen's v31 theme sets
  rm -rf "x/$n/res/values-v31"
  res="$res -S $aar_dir/x/$n/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "x/$n/AndroidManifest.xml" | head -1)
  packages="$packages${packages:+:}$p"
done
mkdir -p "$r_dir"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" $res -I "$framework" \
  -J "$r_dir" -F "$ap" --extra-packages "$packages"
