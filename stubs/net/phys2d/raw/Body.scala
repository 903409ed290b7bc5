// Stand-in for phys2d's bodies, which no registry here serves: only what pointclick calls.
package net.phys2d.raw

import net.phys2d.math.Vector2f
import net.phys2d.raw.shapes.Shape

// the position is the body's centre
class Body(shape:Shape) {
    private val position = new Vector2f(0, 0)
    def getShape() : Shape = shape
    def getPosition() : Vector2f = position
    def setPosition(x:Float, y:Float) { position.x = x; position.y = y }
}

class StaticBody(shape:Shape) extends Body(shape)
