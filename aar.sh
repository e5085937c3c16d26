#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, links all resources with aapt and writes BuildConfig.
set -eo pipefail
T=target; mkdir -p $T/classes $T/generated-sources/r/com/torletor/yuebei
pkgs=(io.rong.gift org.lanbenex.giftlibrary com.dormetor.lib_custom_dialog); res=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -q -o ../$(basename $a) classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || [ $? = 11 ])
  if [ -d $d/res ]; then
    # aapt 1 knows no <id name=.../> shorthand
    { grep -rl '<id name=' $d/res || true; } | xargs -r sed -i 's|<id name=\("[^"]*"\)\s*/>|<item type="id" name=\1/>|g'
    res+=(-S $d/res); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.torletor.yuebei --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_ $([ -d src/main/assets ] && echo -A src/main/assets) 2>&1 | { grep -v 'iCCP' || true; } >&2
cat > $T/generated-sources/r/com/torletor/yuebei/BuildConfig.java <<'J'
package com.torletor.yuebei;
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "xingyao.dating.youquan";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean ONE_LOGIN = true;
  public static final boolean SUPPORT_VOICE = true;
}
J
