package app.proto;

/**
 * A process-wide holder for one MessageHandler. It holds null until setHandler is called.
 */
public class HandlerHolder {
    public MessageHandler handler;

    public static volatile HandlerHolder INSTANCE;
    
    /**
     * Double-checked locking. This relies on INSTANCE being volatile, so no thread can see a
     * half-built object.
     */
    public static HandlerHolder getInstance(){
        if(INSTANCE == null){
            synchronized (HandlerHolder.class) {
                if(INSTANCE == null){
                    INSTANCE = new HandlerHolder();
                }
            }
            
        }
        return INSTANCE;
    }
    

    public MessageHandler getHandler() {
        return handler;
    }

    public void setHandler(MessageHandler messageHandler) {
        this.handler = messageHandler;
    }
}
