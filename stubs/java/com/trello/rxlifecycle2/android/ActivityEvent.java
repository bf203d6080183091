// Stand-in for RxLifecycle 2 (the served 2.2.2 RxAppCompatActivity extends the old support
// AppCompatActivity): an androidx RxAppCompatActivity whose bindUntilEvent ends a stream at that event.
package com.trello.rxlifecycle2.android;

public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
