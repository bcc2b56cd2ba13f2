// Stand-in for the Firebase component factory.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
