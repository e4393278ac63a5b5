/* Stand-in for libmsaoaidsec.so, the native part of the MSA device-id SDK (not served), which
 * MainApplication loads at start. The Java stand-in does the work, so this library is empty; the
 * build compiles it for the machine it runs on. */
void msaoaidsec_stand_in(void) {}
