#!/bin/bash
# Regenerates the flat, locked dependency list between the BEGIN/END markers of ../pom.xml
# (highest version wins over the whole closure; whole groups pinned where they release together).
cd "$(dirname "$0")"
python3 aar-closure.py \
  --pin org.jetbrains.kotlin:kotlin-stdlib:2.0.21 --pin org.jetbrains.kotlin:kotlin-stdlib-jdk8:2.0.21 \
  --pin org.jetbrains.kotlin:kotlin-stdlib-jdk7:2.0.21 \
  --pin "androidx.compose.runtime:*:1.7.6" --pin "androidx.compose.ui:*:1.7.6" \
  --pin "androidx.compose.foundation:*:1.7.6" --pin "androidx.compose.animation:*:1.7.6" \
  --pin "androidx.compose.material:*:1.7.6" --pin "androidx.compose.material3:*:1.3.1" \
  --pin "androidx.navigation:*:2.8.5" --pin "androidx.lifecycle:*:2.8.7" \
  --pin "com.google.dagger:*:2.48.1" --pin "androidx.room:*:2.6.1" --pin "androidx.sqlite:*:2.4.0" \
  --pin androidx.core:core:1.13.1 --pin androidx.core:core-ktx:1.13.1 \
  --pin "org.jetbrains.kotlinx:kotlinx-coroutines-core:1.7.3" --pin "org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:1.7.3" \
  --pin "org.jetbrains.kotlinx:kotlinx-coroutines-android:1.7.3" --pin "org.jetbrains.kotlinx:kotlinx-coroutines-bom:1.7.3" \
  --pin com.google.firebase:firebase-installations:18.0.0 --pin com.squareup.okhttp3:okhttp:4.12.0 --pin com.google.code.gson:gson:2.10.1 \
  main:androidx.appcompat:appcompat:1.6.1 main:com.google.android.material:material:1.11.0 \
  main:androidx.activity:activity-compose:1.9.3 main:androidx.activity:activity-ktx:1.9.3 \
  main:androidx.compose.material3:material3-android:1.3.1 \
  main:androidx.compose.ui:ui-android:1.7.6 main:androidx.compose.ui:ui-tooling-preview-android:1.7.6 main:androidx.compose.foundation:foundation-android:1.7.6 \
  main:androidx.compose.runtime:runtime-android:1.7.6 \
  main:androidx.compose.material:material-android:1.7.6 main:androidx.compose.material:material-ripple-android:1.7.6 \
  main:androidx.compose.material:material-icons-core-android:1.7.6 main:androidx.compose.material:material-icons-extended-android:1.7.6 \
  main:androidx.room:room-runtime:2.6.1 main:androidx.room:room-ktx:2.6.1 \
  main:androidx.sqlite:sqlite:2.4.0 main:androidx.sqlite:sqlite-framework:2.4.0 \
  main:com.google.dagger:hilt-android:2.48.1 main:androidx.hilt:hilt-navigation-compose:1.2.0 \
  main:androidx.navigation:navigation-compose:2.8.5 \
  main:androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7 main:androidx.lifecycle:lifecycle-runtime-compose:2.8.7 \
  main:androidx.lifecycle:lifecycle-livedata-ktx:2.8.7 main:androidx.lifecycle:lifecycle-service:2.8.7 \
  main:com.google.accompanist:accompanist-navigation-material:0.34.0 main:com.google.accompanist:accompanist-permissions:0.34.0 \
  main:io.coil-kt:coil-compose:2.5.0 main:org.jetbrains.kotlinx:kotlinx-coroutines-android:1.7.3 \
  main:androidx.fragment:fragment:1.6.2 main:androidx.recyclerview:recyclerview:1.3.2 main:androidx.viewpager:viewpager:1.0.0 \
  main:androidx.constraintlayout:constraintlayout:2.1.4 main:androidx.cardview:cardview:1.0.0 \
  main:androidx.drawerlayout:drawerlayout:1.2.0 main:androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 \
  main:androidx.palette:palette:1.0.0 main:androidx.biometric:biometric:1.1.0 main:androidx.webkit:webkit:1.4.0 \
  main:androidx.core:core-ktx:1.13.1 main:androidx.databinding:viewbinding:8.1.4 \
  main:com.google.firebase:firebase-messaging:24.0.1 main:com.google.firebase:firebase-analytics:22.1.0 \
  main:com.google.android.gms:play-services-ads-identifier:18.0.1 main:io.sentry:sentry-android-core:6.34.0 \
  main:com.squareup.retrofit2:retrofit:2.9.0 main:com.squareup.retrofit2:converter-gson:2.9.0 \
  main:com.squareup.okhttp3:okhttp:4.12.0 main:com.google.code.gson:gson:2.10.1 \
  main:org.apache.poi:poi:3.16 main:net.lingala.zip4j:zip4j:2.11.5 \
  main:com.journeyapps:zxing-android-embedded:4.3.0 main:com.google.zxing:core:3.4.1 \
  main:com.dropbox.core:dropbox-core-sdk:5.4.6 \
  main:com.github.bumptech.glide:glide:4.16.0 main:jp.wasabeef:glide-transformations:4.3.0 \
  main:io.reactivex.rxjava3:rxjava:3.1.8 main:io.reactivex.rxjava3:rxandroid:3.0.2 \
  main:io.github.inflationx:calligraphy3:3.1.1 main:io.github.inflationx:viewpump:2.0.3 \
  main:com.karumi:dexter:6.2.3 main:com.h6ah4i.android.widget.advrecyclerview:advrecyclerview:1.0.0 \
  main:cat.ereza:customactivityoncrash:2.4.0 main:com.koushikdutta.ion:ion:3.1.0 \
  main:com.makeramen:roundedimageview:2.3.0 main:com.nineoldandroids:library:2.4.0 \
  main:com.github.asyl.animation:arcanimator:1.0.0 main:com.fasterxml.jackson.core:jackson-annotations:2.15.2 main:com.google.code.findbugs:jsr305:3.0.2 main:com.google.j2objc:j2objc-annotations:1.3 main:org.checkerframework:checker-qual:3.12.0 \
  test:androidx.compose.ui:ui-test-junit4-android:1.7.6 test:androidx.test:core:1.6.1 test:androidx.test:monitor:1.8.0 \
  test:androidx.test.espresso:espresso-idling-resource:3.7.0 test:androidx.room:room-testing:2.6.1 \
  > deps.xml 2> deps.err
sort -u deps.err
python3 - "$PWD/deps.xml" "$PWD/../pom.xml" <<'PY'
import sys
deps, pom = open(sys.argv[1]).read(), open(sys.argv[2]).read()
# guava comes with Robolectric (a newer one) at test time; the app's code doesn't call it
deps = ''.join(l for l in deps.splitlines(True) if '<groupId>com.google.guava</groupId><artifactId>guava<' not in l and '<artifactId>failureaccess<' not in l)
a = pom.index('\n', pom.index('<!-- BEGIN generated')) + 1
b = pom.rindex('\n', 0, pom.index('<!-- END generated')) + 1
open(sys.argv[2], 'w').write(pom[:a] + deps + pom[b:])
PY
