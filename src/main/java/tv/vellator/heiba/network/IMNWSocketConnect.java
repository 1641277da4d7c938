/*
 * Keeps one TCP connection to host:port and turns its byte stream into handler messages. connect()
 * starts a thread that opens a SocketChannel, waits for the handshake, switches the channel to
 * non-blocking mode under a Selector and starts a listener thread; only after that is a
 * SocketOutputThread started, which writes queued messages one at a time. Incoming data is framed
 * as a header line mark*type*size ending in a newline byte, then size bytes of JSON, and each
 * complete frame becomes an H8SocketMessage posted to IMNWManager's messageHandler. Failed sends
 * come back to that handler with a type prefixed by fail, and connection errors come back as a
 * disConnectN message. SocketInputThread parses the same framing from a blocking stream, with a
 * growing delay between attempts.
 */
package tv.vellator.heiba.network;

import zaltavia.log.Log;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import tv.vellator.heiba.network.msg.H8SocketMessage;

/**
 * Socket 连接类
 */
public class IMNWSocketConnect {

    private static final String TAG = "Socket";
    /**
     * Values for status; within this class only SOCKET_ERROR is ever assigned: on a failed
     * connect, on a reported connection error and in disconnect().
     */
    public static final int SOCKET_CONNECTED = 0;
    public static final int SOCKET_CONNECTING = 2;
    public static final int SOCKET_LOGINED = 1;
    public static final int SOCKET_ERROR = -1;


    /**
     * connect() does not assign this field, because it takes its Socket from the channel;
     * SocketInputThread reads this field and locks on it.
     */
    public Socket socket = null;

    public Thread mConnectThread;
    public String host = null;
    public int port;

    /**
     * None of these four streams is assigned in this class; bis is the stream that
     * SocketInputThread.readSocket reads from, one byte per call.
     */
    public OutputStream os = null;
    public BufferedOutputStream bos = null;
    public InputStream is = null;
    public BufferedInputStream bis = null;


    public SocketInputThread inputThread = null;
    public SocketOutputThread outputThread = null;


    /**
     * Read and written only under statusLock, because the connect, listener and output threads can
     * all set it to SOCKET_ERROR.
     */
    private Integer status = SOCKET_ERROR; //socket 连接状态
    private final Object statusLock = new Object();


    /**
     * Only stores the target; no socket is opened until connect() is called.
     */
    public IMNWSocketConnect(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }


    //获取socket状态
    public int getStatus() {
        synchronized (statusLock) {
            return status;
        }
    }

    //设置socket状态
    public void setStatus(int status) {
        synchronized (statusLock) {
            this.status = status;
        }
    }

    /**
     * 开始建立socket连接
     */
    public void connect() {


        // Runs the connection setup off the caller's thread, because connect(host, port) can block
        // during the handshake for up to about five seconds.
        mConnectThread = new Thread() {
            @Override
            public void run() {

                // On failure, connect(String,int) has already set SOCKET_ERROR, so the thread ends
                // without creating an output thread and outputThread keeps its previous value.
                if (!connect(host, port)) {
                    return;
                }

                outputThread = new SocketOutputThread();
                if (outputThread != null) {
                    synchronized (outputThread) {
                        // The flag is set before start(), so run() finds it true on its first
                        // check.
                        outputThread.setStart(true);
                        outputThread.start();
                    }
                }
            }
        };
        mConnectThread.start();

    }

    /**
     * 断开Socket
     */
    public void disconnect() {


        // Order matters: the status is set first, then the writer is told to stop and is woken
        // from wait() so its loop can see the cleared flag, and only then are the listener,
        // selector and channel shut down.
        setStatus(SOCKET_ERROR);
        //输出线程
        if (outputThread != null) {
            synchronized (outputThread) {

                outputThread.setStart(false);
            }
        }
        // Clearing the reference makes sendData report later messages as failed instead of queuing
        // them on a stopped thread.
        outputThread = null;

        closeSocket();

        mConnectThread = null;


    }

    /**
     * Socket 发送信息检查 Socket 状态
     */
    public void sendData(AbsMessage message) {
        // A message is queued only when the channel exists and is connected and an output thread
        // exists. Otherwise its bytes go through parseFailData, so the handler still gets a
        // fail-prefixed reply. The cast assumes that every message passed here is an
        // H8SocketMessage.
        if (client != null && outputThread != null && client.isConnected()) {
            outputThread.addMsgToSendList(message);

        } else {
            parseFailData(((H8SocketMessage) message).getSocketData());
        }
    }

    /**
     * socket连接异常
     */
    public void sendConnectError(Exception e) {
        // Every connection error reaches the handler as the same message: mark master, type
        // disConnectN, and apiParams set to the exception's text, which is null for exceptions
        // created without a message, such as the one the listener throws on a failed read.
        setStatus(SOCKET_ERROR);

        H8SocketMessage tempMessage = new H8SocketMessage();
        tempMessage.mark = "master";
        tempMessage.type = "disConnectN";
        String strBody = e.getMessage();
        tempMessage.apiParams = strBody;
        // The handler gets the message with what set to 0, the same code used for normal incoming
        // messages, so it must tell the two apart by type.
        Message msg = IMNWManager.getInstance().messageHandler.obtainMessage(0, tempMessage);
        IMNWManager.getInstance().messageHandler.sendMessage(msg);
    }

    /**
     * 消息发送失败解析数据
     */
    public void parseFailData(byte[] data) {
        //截取消息头部标识
        int pos = 0;
        int tempChar;

        //消息头部标识
        int i = 0;
        H8SocketMessage tempMessage = null;

        // Scans for the first newline byte. When one is found, pos points at it, so the header is
        // data[0, pos) and the body starts at pos + 1.
        while (pos < data.length) {
            tempChar = data[pos];

            //读取数据，保存头部信息
            byte byte10 = (byte) 10;
            if (i == 0 && tempChar == byte10) {
                //发送回执到此
                String strHead = new String(data, 0, pos);
                // For example, the header master*chat*12 splits into three parts, and the type
                // chat becomes Chat and then failChat. The size part is not used here.
                String arrHead[] = strHead.split("\\*");
                if (arrHead.length >= 3) {
                    String mark = arrHead[0];
                    String type = arrHead[1];
                    tempMessage = new H8SocketMessage();
                    tempMessage.mark = mark;

                    StringBuilder sb = new StringBuilder(type);
                    sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                    sb.insert(0, "fail");
                    tempMessage.type = sb.toString();

                    break;
                } else {
                    break;
                }
            }
            pos++;
            continue;
        }

        //截取消息体内容部分
        String strBody = new String(data, pos + 1, data.length - pos - 1);
        try {
            // If the body is not valid JSON, the exception is only printed and no message reaches
            // the handler.
            JSONObject json = new JSONObject(strBody);
            tempMessage.apiParams = json;


            //发送Message给Hander进行数据处理
            Message msg = IMNWManager.getInstance().messageHandler.obtainMessage(0, tempMessage);
            IMNWManager.getInstance().messageHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Socket 输出线程
     */
    public class SocketOutputThread extends Thread {

        private static final String tag = "SocketOutputThread";
        /**
         * run() loops while this is true; setStart(false) clears it and calls notify, so a waiting
         * run() wakes, checks the flag and exits.
         */
        private boolean isStart = true;

        /**
         * Pending sends in first-in, first-out order. The head is written and only then removed,
         * so a message stays at index 0 while it is being sent.
         */
        private List<AbsMessage> sendMsgList = new CopyOnWriteArrayList<AbsMessage>();


        public void setStart(boolean isStart) {

            // The flag is written before the monitor is taken, because notify() only needs the
            // monitor, not the write.
            this.isStart = isStart;

            synchronized (this) {
                notify();
            }
        }


        // 添加消息进待发送列表
        public void addMsgToSendList(AbsMessage message) {

            // Add and notify happen under the same monitor that run() holds while it checks
            // isEmpty() before wait(). A message added between that check and the wait would
            // otherwise be missed until the next notify.
            synchronized (this) {
                sendMsgList.add(message);
                //唤醒此线程
                notify();
            }
        }


        public void run() {
            // Each pass sends at most one message, the head of the list, and waits only if the
            // list is then empty. A backlog of several messages is therefore drained one per pass
            // without waiting.
            while (isStart) {

                synchronized (sendMsgList) {
                    //查看是否有待发送消息
                    if (!sendMsgList.isEmpty()) {
                        H8SocketMessage message = (H8SocketMessage) sendMsgList.get(0);


                        //取出消息
                        byte[] data = message.getSocketData();

                        //消息是否为空
                        if (data == null) {
                            Log.e(tag, "sendMsg is null");
                        } else {
                            try {
                                // Any exception during the write turns the same bytes into a fail
                                // message through parseFailData. The message is removed from the
                                // list either way, so it is never retried.
                                sendSocketMsg(data);
                                Log.d(tag, "发送消息内容---" + new String(data));

                            } catch (Exception e) {

                                //解析发送失败数据内容,返回异常提示
                                parseFailData(data);
                                e.printStackTrace();
                            }
                        }

                        //发送完成后移除列表顶部消息
                        sendMsgList.remove(0);


                    }
                }

                synchronized (this) {

                    // An interrupt during the wait is reported as a connection error but does not
                    // end the loop; only isStart does.
                    try {
                        //进入阻塞状态(列表已空时; 发送期间加入的消息在下一轮发出)
                        if (sendMsgList.isEmpty()) this.wait();
                    } catch (InterruptedException e) {

                        //异常状态(断开连接)
                        sendConnectError(e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * The listener thread. startListener() will not create a second one while this is non-null and
     * not interrupted, and a read failure or closeSocket() sets it back to null.
     */
    private Thread mReadThread;
    private Selector mSelector = null;							// 连接Socket服务器的选择器(非阻塞)
    /**
     * The single channel used both for writes in sendSocketMsg and for reads in the listener. It
     * is set in connect(String,int) and set to null in closeSocket() once close() succeeds.
     */
    private SocketChannel client = null;
    private InetSocketAddress isa = null;
    /**
     * Set to true just before the listener starts. A read failure or closeSocket() clears it, and
     * the listener samples it once at the top of each pass.
     */
    private boolean mRunRead;

    /**
     * 连接服务器
     */
    private boolean connect(String site, int port) {
        boolean ret = false;
        try {
            // A new selector and channel are opened on every call, replacing the field values
            // without closing the old ones, so disconnect() should come first on a reconnect.
            mSelector = Selector.open();

            client = SocketChannel.open();
            Socket socket = client.socket();					// 设置Socket选项
            socket.setSoTimeout(10 * 1000);					// 是否堵塞式10秒超时
            socket.setKeepAlive(true);							// 需要保持连接
            isa = new InetSocketAddress(site, port);			// 要连接的远程主机的IP地址和TCP端口号

            // 连接服务器
            boolean isconnect = client.connect(isa);
            // While the channel is still blocking, connect(isa) normally returns true after the
            // handshake or throws. The switch to non-blocking must happen before register(), which
            // throws IllegalBlockingModeException on a blocking channel.
            client.configureBlocking(false);
            client.register(mSelector, SelectionKey.OP_READ);	// 给socket一个接收数据的刷新监听

            long waittimes = 0;
            // This loop polls finishConnect every 50 ms only when connect returned false. The
            // counter stops it after 101 sleeps, about five seconds.
            while (isconnect == false) {						// 等待非阻塞连接建立
                if (client.finishConnect() == true) {
                    break;
                    //根据finishConnect返回值来判断是否连接上了
                }
                Log.d("xxx", "等待非阻塞连接建立....");
                Thread.sleep(50);								// 约定50毫秒的循环等待连接完毕并且连接成功
                if (waittimes >= 100) {
                    break;
                }
                waittimes++;
            }

            // 启动后台线程
            startListener();
            ret = true;

        } catch (Throwable e) {
            // Any Throwable, such as an unresolved host or a refused connection, makes the method
            // return false and sets SOCKET_ERROR. No disconnect message is sent from here.
            Log.d(TAG + "- Connect error", e != null ? e.toString():"null");
            ret = false;
            setStatus(SOCKET_ERROR);
        }

        return ret;
    }

    /**
     * 开始监听
     */
    private void startListener()
    {
        // Returns at once if a live listener already exists, so repeated calls do not start two
        // readers on one selector.
        if (mReadThread != null && mReadThread.isInterrupted() == false)
            return;
        if (mReadThread != null) {
            mReadThread = null;
        }

        mReadThread = new Thread()
        {
            @Override
            public void run()
            {
                while (this.isInterrupted() == false)
                {
                    boolean runRead = mRunRead;
                    try
                    {
                        // A cleared mRunRead or a closed channel ends the thread quietly, without
                        // posting a disconnect message.
                        if (runRead == false || client.isOpen() == false)
                            break;

                        // 等待服务器推送来的消息
                        int count = mSelector.select();
                        if (count > 0)
                        {
                            for (SelectionKey key : mSelector.selectedKeys())
                            {
                                mSelector.selectedKeys().remove(key);
                                if (key.isValid() && key.isReadable())
                                {
                                    SocketChannel client = (SocketChannel)key.channel();
                                    // receiveDataBuffer returns false on end of stream or an
                                    // IOException, and the exception thrown on that result sends
                                    // control to the catch below, which reports the error and ends
                                    // the thread.
                                    boolean readresult = receiveDataBuffer(client);
                                    if (readresult == false) {
                                        throw new Exception();              // 读取失败或服务器连接断开时抛出异常交给外面处理
                                    }
                                    key.interestOps(SelectionKey.OP_READ);
                                    // Pauses 200 ms after each handled read, so the channel is
                                    // drained at most about five times a second.
                                    this.sleep(200);
                                }
                            }
                            mSelector.selectedKeys().clear();
                        }
                    }
                    catch (Exception e)
                    {
                        // Every failure clears mRunRead and mReadThread and posts disconnectN. An
                        // InterruptedException from the sleep continues, but the next pass reads
                        // the cleared mRunRead and breaks, so the thread ends in both cases.
                        mRunRead = false;
                        mReadThread = null;
                        sendConnectError(e);
                        if (e instanceof InterruptedException) {
                            Log.d(TAG, "startListener:"+e.toString());
                            continue;
                        }
                        break;
                    }
                }
            }
        };
        mReadThread.setName(" Listener, "+System.currentTimeMillis());
        // Set before start(), so the new thread's first check of mRunRead passes.
        mRunRead = true;
        mReadThread.start();
    }

    private ByteBuffer sendBuffer = null;


    /**
     * 向服务器发送消息
     */
    public boolean sendSocketMsg(byte[] aMessage) throws Exception
    {
        // The loop is needed because a non-blocking write can write only part of the buffer, or
        // nothing, while the socket's send buffer is full. The method returns only after every
        // byte is written or a write throws, and the result is always true when it returns.
        sendBuffer = ByteBuffer.wrap(aMessage);
        while (sendBuffer.hasRemaining()) {
            client.write(sendBuffer);
        }
        sendBuffer.flip();
        sendBuffer.clear();
        return true;
    }


    /**
     * 读取Socket数据
     */
    private boolean receiveDataBuffer(SocketChannel aSocketChannel)
    {
        // Gathers every byte that is available now into bab, in 1024-byte reads. When a read
        // returns 0, it parses the gathered bytes as frames. It returns false on end of stream
        // (-1) or an IOException and true otherwise, and bab is always cleared before returning.
        ByteArrayBuffer bab = new ByteArrayBuffer(8192);
        boolean ret = false;
        try
        {
            while (true)
            {
                //读取socket数据
                ByteBuffer readBuffer = ByteBuffer.allocate(1024);
                //调用ByteBuffer的clear()方法后,数据并没有被清除,只是恢复了几个参数的默认值,而这几个参数当read方法被调用的时候,会被覆盖,所以position会被置为0
                readBuffer.clear();

                // On this non-blocking channel, read returns 0 when no more bytes are waiting, and
                // that is what triggers the parse below.
                int readsize = aSocketChannel.read(readBuffer);
                if (readsize>0){
                    Log.d(TAG, "aSocketChannel.read=>" + readsize);



                    // array() is the whole 1024-byte backing array; only its first readsize bytes
                    // are valid and appended.
                    byte[] readbytes = readBuffer.array();
                    bab.append(readbytes, 0, readsize);

                    // 重置缓冲区
                    readBuffer.clear();
                    readBuffer.flip();



                }else if (readsize == 0){
                    //暂无更多数据,解析已缓存的内容

                    int buffersize = bab.length();
                    // buffer() is bab's internal array and can be longer than bab.length(), so
                    // every index below is bounded by buffersize.
                    byte[] readdata = bab.buffer();

                    int i = 0;
                    int pos = 0;            // 读取到数据的位置
                    int headStart = 0;      // 当前消息头部的起始位置
                    int bodySize = -1;      // 标记消息体内容的大小
                    boolean parsedata = true;           // 是否解析完成
                    H8SocketMessage tempMessage = null;
                    // i indexes readdata and pos counts bytes since the current header started.
                    // For a with buffer a*b*2 followed by a newline and {}, the newline is read
                    // with i = 6 and pos = 6, so headStart is 0, the header is the 5 bytes before
                    // it, and bodySize is 2.
                    while (i < buffersize && parsedata)
                    {

                        byte datatype = readdata[i];
                        i++;
                        pos++;
                        // 解析字节内容
                        if (tempMessage == null)
                        {

                            //消息头部

                            if (datatype == (byte) 10) {
                                // headStart is recorded only when a header ends. The
                                // incomplete-body branch later uses it to keep the header together
                                // with its partial body.
                                headStart = i - pos;
                                String strHead = new String(readdata, i - pos,
                                        pos - 1);

                                Log.d(TAG, "收到消息头部---" + strHead);

                                String[] arrHead = strHead.split("\\*");

                                // 判断消息头部是否有效
                                if (arrHead.length < 3) {
                                    // An invalid header or a negative size posts disconnectN and
                                    // leaves the parse loop with parsedata still true. The call
                                    // then returns true, and bab is cleared at the end, so the
                                    // remaining bytes are dropped. A size that is not a number
                                    // throws NumberFormatException out of this method, into the
                                    // listener's catch.
                                    sendConnectError(new Exception("arrHead.length < 3"));
                                    break;
                                }
                                String mark = arrHead[0];
                                String type = arrHead[1];
                                bodySize = Integer.parseInt(arrHead[2]);
                                if (bodySize < 0) {
                                    sendConnectError(new Exception("bodySize < 0"));
                                    break;
                                }
                                tempMessage = new H8SocketMessage();
                                tempMessage.mark = mark;
                                tempMessage.type = type;
                                pos = 0;
                            } else if (i == buffersize) {
                                // 头部未接收完整,保留待下次解析
                                byte[] incompletedata = new byte[pos];
                                System.arraycopy(readdata, i - pos, incompletedata, 0, pos);
                                bab.clear();
                                bab.append(incompletedata, 0, pos);
                                parsedata = false;
                            }

                        }

                        //消息体
                        if (tempMessage != null)
                        {

                            // 根据bodySize判断消息体内容是否保存完成

                            // 判断剩余size是否小于上一次读取到的消息体中的bodySize值
                            int incompleteSize = buffersize - i;


                            // In the example, incompleteSize is 8 - 6 = 2, which holds the whole
                            // 2-byte body, so i moves to 8 and the next frame, if any, starts
                            // there.
                            if (bodySize <= incompleteSize) {

                                // JSON消息解析
                                String strBody = new String(readdata, i, bodySize);

                                // Json
                                try {
                                    // A body that is not valid JSON posts disconnectN in place of
                                    // the message, and parsing goes on with the next frame.
                                    JSONObject json = new JSONObject(strBody);
                                    tempMessage.apiParams = json;


                                    //发送Message给Hander进行数据处理
                                    Message msg = IMNWManager.getInstance().messageHandler.obtainMessage(0, tempMessage);
                                    IMNWManager.getInstance().messageHandler.sendMessage(msg);
                                } catch (Exception e) {
                                    e.printStackTrace();



                                    sendConnectError(e);

                                }
                                Log.d(TAG, "收到消息内容---" + strBody);

                                i += bodySize;
                                bodySize = -1;
                                pos = 0;
                                tempMessage = null;


                                // 判断剩余size是否等于bodySize
                                if (incompleteSize == bodySize) {
                                    // 清空缓存
                                    bab.clear();
                                }

                            } else {
                                // 剩余size小于bodySize

                                // 临时保存未读取的流(含消息头部)
                                int keepSize = buffersize - headStart;
                                // Keeps bytes from headStart to the end, so the header is parsed
                                // again once the rest of the body arrives. Until then, the outer
                                // loop keeps reading and re-parsing those bytes on each read that
                                // returns 0.
                                byte[] incompletedata = new byte[keepSize];
                                System.arraycopy(readdata, headStart, incompletedata, 0, keepSize);
                                bab.clear();
                                // 将未读取完成的流重新写回缓存
                                bab.append(incompletedata, 0, keepSize);
                                parsedata = false;
                            }
                        }
                    }
                    // parsedata is true only when every gathered byte was consumed or dropped;
                    // otherwise the outer loop reads more.
                    if (parsedata){
                        ret = true;
                        break;
                    }

                }else if (readsize == -1 ){
                    ret = false;
                    break;
                }else {
                    ret = true;
                    break;
                }

            }

        }
        catch (java.io.IOException e)
        {
            Log.d(TAG, "aSocketChannel IOException=>" + e.toString());
            ret = false;
        }

        bab.clear();
        return ret;
    }


    /**
     * 关闭socket监听
     */
    public void closeSocket()
    {
        // The read flag is cleared and the listener interrupted before the selector is closed, so
        // a blocked select() returns and the thread ends on its next check.
        mRunRead = false;
        if (mReadThread != null && mReadThread.isInterrupted() == false)
        {
            mReadThread.interrupt();
            mReadThread = null;
        }
        if (mSelector != null && mSelector.isOpen())
        {
            try
            {
                mSelector.close();
            }
            catch (IOException e)
            {
                Log.d(TAG + " - closeSocket error", e.toString());
            }
            finally
            {
                mSelector = null;
            }

        }
        // client is set to null only when close() succeeds; after that, sendData passes each
        // message to parseFailData instead of queuing it.
        if (client != null)
        {
            try
            {
                client.close();
                client = null;
            }
            catch (IOException e)
            {
                Log.d(TAG + " - closeSocket2 error", e.toString());
            }
        }
        System.gc();
    }

    /**
     * Socket 输入线程
     */
    public class SocketInputThread extends Thread {
        private static final String tag = "SocketInputThread";
        /**
         * run() loops while this is true; nothing in this class calls setStart(false), so only
         * outside code can stop it.
         */
        private boolean isStart = true;
        /**
         * tempChar, pos, bodySize and tempMessage are fields, so a frame's parse state outlives
         * one readSocket call, and the error paths reset them.
         */
        private int tempChar;
        private int pos = 0;            // 读取到数据的位置
        private int bodySize = -1;      // 标记消息体内容的大小

        private H8SocketMessage tempMessage = null;


        private long attempts = 0;
        private long randomBase;

        // 根据尝试次数计算累进的延时基数
        private long timeDelay() {
            // randomBase is 1 to 10. attempts counts calls since the last byte was read and drops
            // to 0 on the 65th call. The multiplier is 1 up to 16 attempts, 2 up to 32 and 3 up to
            // 64; for example, attempt 20 with randomBase 7 returns 14.
            randomBase = new Random().nextInt(10) + 1;
            attempts++;
            if (attempts > 64) {
                attempts = 0;
            }
            return attempts > 32 ? randomBase * 3 :
                    attempts > 16 ? randomBase * 2 :
                            randomBase;
        }

        /**
         * 获取重连次数
         */
        public long getAttempts() {

            return attempts;
        }

        /**
         * 设置重连次数
         * 重连次数大于64后，会置为0
         */
        public void setAttempts(long attempts) {

            this.attempts = attempts;
        }


        public void setStart(boolean isStart) {

            this.isStart = isStart;
        }


        public void run() {

            while (isStart) {

                if (socket != null) {

                    // readSocket runs while holding socket's monitor and blocks in bis.read(), so
                    // it returns only on end of stream, an invalid header or an exception.
                    synchronized (socket) {

                        if (!socket.isClosed() && socket.isConnected()) {
                            tempMessage = null;
                            readSocket();
                        }
                    }

                    if (isStart) {

                        // 时间累进延时
                        try {
                            // The delay is timeDelay() times 100 ms, between 100 ms and 3 s.
                            sleep(timeDelay() * 100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        /**
         * 读取服务器的Socket消息
         */
        public void readSocket() {
            try {
                byte[] buffer = new byte[1024];
                // Reads one byte per call until end of stream. Any byte read resets attempts, so
                // the next retry delay starts again at the lowest multiplier.
                while ((tempChar = bis.read()) != -1) {
                    //成功读取内容,重连延迟策略清零
                    attempts = 0;
                    // 消息头部以换行符结束
                    if (tempMessage == null && tempChar == (byte) 10) {
                        String strHead = new String(buffer, 0, pos);


                        String arrHead[] = strHead.split("\\*");

                        // 判断消息头部是否有效
                        if (arrHead.length < 3) {
                            // An invalid header or a negative size resets the parse state, posts
                            // disconnectN and returns, so run() waits out a delay before reading
                            // again.
                            bodySize = -1;
                            pos = 0;

                            tempMessage = null;

                            sendConnectError(new Exception("arrHead.length < 3"));
                            return;
                        }
                        String mark = arrHead[0];
                        String type = arrHead[1];
                        bodySize = Integer.parseInt(arrHead[2]);
                        if (bodySize < 0) {
                            bodySize = -1;
                            pos = 0;

                            tempMessage = null;

                            sendConnectError(new Exception("bodySize < 0"));
                            return;
                        }
                        tempMessage = new H8SocketMessage();
                        tempMessage.mark = mark;
                        tempMessage.type = type;

                        Log.d(tag, "收到消息头部---" + strHead);


                        // 读取数据的位置归零
                        pos = 0;
                    } else {
                        // 缓存不足时扩容1024个字节
                        if (pos > buffer.length - 1) {
                            // Grows by 1024 bytes when pos reaches the end of the array; for
                            // example, the 1025th stored byte causes the array to be copied into
                            // one of 2048 bytes.
                            int newLenght = buffer.length + 1024;
                            byte[] temBuffer = new byte[newLenght];
                            System.arraycopy(buffer, 0, temBuffer, 0, buffer.length);
                            buffer = temBuffer;
                        }
                        buffer[pos++] = (byte) tempChar;
                    }

                    //消息体

                    if (tempMessage != null && pos == bodySize) {
                        String strBody = new String(buffer, 0, pos);
                        // Json
                        try {
                            // A body that is not valid JSON posts disconnectN, and the state is
                            // still reset below, so reading goes on with the next header.
                            JSONObject json = new JSONObject(strBody);
                            tempMessage.apiParams = json;


                            //发送Message给Hander进行数据处理
                            Message msg = IMNWManager.getInstance().messageHandler.obtainMessage(0, tempMessage);
                            IMNWManager.getInstance().messageHandler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();


                            sendConnectError(e);

                        }
                        Log.d(tag, "收到消息内容---" + strBody);
                        // 读取数据的位置归零
                        bodySize = -1;
                        pos = 0;

                        tempMessage = null;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

                // Any exception, including a size that is not a number, resets the parse state and
                // posts disconnectN before readSocket returns to run().
                bodySize = -1;
                pos = 0;
                tempMessage = null;

                sendConnectError(e);
            }
        }
    }
}
