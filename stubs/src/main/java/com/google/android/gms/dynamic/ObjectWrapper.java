// Stand-in for the Play services object wrapper: holds one object.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> implements IObjectWrapper {
    public final T wrappedObject;

    public ObjectWrapper(T object) {
        this.wrappedObject = object;
    }
}
