package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 whose in-memory
 * state is seeded from the data files (classpath server/*.json, else stubs/server/data).
 */
public final class StubServer {
    private HttpServer http;
    private ExecutorService pool;
    private State state;

    /** Starts on port (0 = any free port) of 127.0.0.1 with freshly seeded state. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Router r = new Router(state);
        AuthApi.routes(r);
        UserApi.routes(r);
        HomeApi.routes(r);
        GoodsApi.routes(r);
        HistoryApi.routes(r);
        CartApi.routes(r);
        CouponApi.routes(r);
        AddressApi.routes(r);
        InvoiceApi.routes(r);
        OrderApi.routes(r);
        PayApi.routes(r);
        AfterSaleApi.routes(r);
        MessageApi.routes(r);
        BillApi.routes(r);
        ApprovalApi.routes(r);
        DemandApi.routes(r);
        TransferApi.routes(r);
        ReceiptApi.routes(r);
        PhotoApi.routes(r);
        ApplicantApi.routes(r);
        StatisticsApi.routes(r);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", r);
        http.start();
        return this;
    }

    /** The base URL the app is pointed at ("http://127.0.0.1:port/"). */
    public String baseUrl() {
        return state.base;
    }

    /** The whole state, for test-only moves (orders paid, shipped ...). */
    public State state() {
        return state;
    }

    /** The latest SMS code sent to phone, as an SMS gateway's outbox would show it; null if none. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.outbox.get(phone);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }
}
