/* Stand-in for the billing SDK's native library megjb, not rebuilt here: an empty library,
   built as libmegjb.so so that MainApplication's System.loadLibrary("megjb") runs. */
