// Stand-in for the model library: how an item is held or shown in one display slot.
package org.useless.dragonfly;

public record DisplayPos(String id, double rotX, double rotY, double rotZ, double scale) {
}
