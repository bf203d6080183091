/*
 * Checked exception declared by the struct read, write and serialize methods in this package.
 */
package app.proto;

public class ProtocolException extends Exception
{

    public ProtocolException()
    {
    }

    public ProtocolException(String s)
    {
        super(s);
    }

    public ProtocolException(Throwable throwable)
    {
        super(throwable);
    }
}
