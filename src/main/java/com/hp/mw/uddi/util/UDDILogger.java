package com.hp.mw.uddi.util;

/**
 * UDDI audit logging facility.
 *
 */
public class UDDILogger extends Thread {
    /**
     * message queue data structure
     */
    private static int MAX_BUFF = 1000;
    /**
     * Ring buffer. One slot always stays empty so that head == tail can mean empty, which leaves
     * room for 999 queued messages.
     */
    private static String message[]= new String[MAX_BUFF];
    /**
     * buffer head
     */
    private static int head = 0;
    /**
     * buffer tail
     */
    private static int tail = 0;
    /**
     * application thread wait state
     */
    private static boolean appWait = false;
    /**
     * singleton
     */
    private static UDDILogger logger = null;

    /**
     * Retrieve a reference to the logging subsystem (singleton).
     */
    public static synchronized UDDILogger getInstance() {
        // Only the first call creates the logger and starts its thread; later calls share that one
        // instance.
        if (null == logger) {
            logger = new UDDILogger();
            logger.setDaemon(true);
            logger.start();
        }
        return logger;
    }

    /**
     * Logs an audit record.
     */
    public void run(){

        while (true) {
            if (head != tail) {
                UDDIAudit.log(message[head]);
                // Advances only after the record is written; index 999 wraps to 0.
                head = (head + 1) % MAX_BUFF;
                if (appWait) {
                    synchronized (this) {
                        notifyAll();
                        appWait = false;
                    }
                }
            }
            else {
                try {
                    synchronized (this) {
                        // wait for the queue to be non-empty
                        if (head == tail) {
                            wait();
                        }
                    }
                }
                catch (InterruptedException ie) {
                    UDDIAudit.log("Err2" + ie.getMessage());
                }
            }
        }
    }

    public synchronized void  log(String s) {
        // The buffer is full when advancing tail would land on head, for example head 0 and tail
        // 999. The caller then waits until run() frees a slot.
        while ( (tail + 1) % MAX_BUFF == head) {
            try {
                appWait = true;
                // wait for the queue to have openings
                wait();
            }
            catch (InterruptedException ie) {
                UDDIAudit.log("Err1" + ie.getMessage());
            }
        }
        message[tail] = new String(s);
        tail = (tail + 1) % MAX_BUFF;
        // notify logger thread that the queue is no longer empty
        notifyAll();
    }
}
