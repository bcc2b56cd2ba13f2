// Stand-in for the Firebase event publisher.
package com.google.firebase.events;

public interface Publisher {
}
