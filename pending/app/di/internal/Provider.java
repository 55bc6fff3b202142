package app.di.internal;

public interface Provider<T> extends Wb.a_2<T> {

}
