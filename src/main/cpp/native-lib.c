/* Stand-in for the app's own native library (libnative-lib.so), which is not here.
 * MyApplication.onCreate loads it with System.loadLibrary("native-lib"); it holds nothing. */
