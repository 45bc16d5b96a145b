/**
 * Emulated monitor class.
 */
public class Monitor {

        /**
         * Gate flag: waitForSignal returns only once this is true, and signal(false) closes the
         * gate again.
         */
        public boolean signaled = false;

        public final synchronized void signal(boolean state) {
                signaled = state;
                notify();
        }

        /**
         * With msec 0 the wait has no timeout; interrupts and timeouts just loop back to recheck
         * the flag.
         */
        public final synchronized boolean waitForSignal(int msec) {
                while (!signaled) {
                        try {
                                wait(msec);
                        }
                        catch(InterruptedException e) {
                        }
                }
                return signaled;
        }
}
