// Stand-in for phys2d's vector, which no registry here serves: only what pointclick calls.
package net.phys2d.math

class Vector2f(var x:Float, var y:Float) {
    def getX() : Float = x
    def getY() : Float = y
    def distance(other:Vector2f) : Float = Math.hypot(x - other.x, y - other.y).toFloat
}
