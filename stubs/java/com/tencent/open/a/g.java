// Stand-in for the QQ Connect (Tencent open) SDK: QQ is never there; sign-in answers that QQ is not
// installed and no session is ever valid.
// The SDK ships this interface under its shrunk name (an HTTP result the SDK's tracer reads).
package com.tencent.open.a;

import java.io.IOException;

public interface g {
    /** The response body. */
    String a() throws IOException;

    /** The response size. */
    int b();

    /** The request size. */
    int c();

    /** The result code. */
    int d();
}
