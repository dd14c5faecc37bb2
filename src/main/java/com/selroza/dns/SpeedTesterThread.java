/*
 * Runs one speed test on its own thread for a caller that waits on a CountDownLatch. run uses
 * httpSpeedTest when protocol is "http" and httpsSpeedTest when it contains "https", adds an
 * IPPack with the host and the time to the shared results list, and then counts the latch down.
 * Because the add comes before countDown, a caller whose await returns sees this thread's entry.
 */
package com.selroza.dns;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SpeedTesterThread extends Thread {

    private CountDownLatch latch = null;
    private String serverHost;
    private String port;
    private String protocol;
    private String hostHeader;
    List<IPPack> results;


    public SpeedTesterThread(CountDownLatch latch, String protocol, String port, String hostHeader, String serverHost, List<IPPack> results) {
        this.latch = latch;
        this.protocol = protocol;
        this.serverHost = serverHost;
        this.port = port;
        this.results = results;
        this.hostHeader = hostHeader;
    }

    @Override
    public void run() {
        // A null or other protocol skips the test and records 0.
        int rtt = 0;

        if (protocol != null && protocol.equals("http")) {
            SpeedTester tester = new SpeedTester();
            rtt = tester.httpSpeedTest(serverHost, port,hostHeader);
        } else if (protocol != null && protocol.contains("https")) {
            SpeedTester tester = new SpeedTester();
            rtt = tester.httpsSpeedTest(serverHost, port,hostHeader);
        }

        IPPack sinlgeRsult = new IPPack(serverHost, rtt);
        results.add(sinlgeRsult);
        latch.countDown();
    }
}
