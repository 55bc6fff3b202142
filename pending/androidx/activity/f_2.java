package androidx.activity;

public final class f_2 implements Runnable {

    public final h_2$a e;
    public final int c;
    public final f.a_2.a_3 d;

    public f_2(
        final h_2$a callback,
        final int requestCode,
        final f.a_2.a_3 resultSource
    ) {
        this.e = callback;
        this.c = requestCode;
        this.d = resultSource;
    }

    @Override
    public final void run() {
        this.e.a(this.c, this.d.a());
    }
}
