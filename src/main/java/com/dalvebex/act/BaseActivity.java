package com.dalvebex.act;

/**
 * Base of the four pages that TrafficAct shows as tabs; they use SuperActivity's frame as it is.
 */
public abstract class BaseActivity extends SuperActivity {
}
