package ir.tapsell.plus.model;

/**
 * Stand-in for a Tapsell Plus SDK model (not served here), read from or sent as JSON. The calls
 * that carry it read none of its fields.
 */
public class WaterfallModel {
}
