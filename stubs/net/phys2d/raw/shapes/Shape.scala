// Stand-in for phys2d's shapes, which no registry here serves: only what pointclick calls.
package net.phys2d.raw.shapes

import net.phys2d.math.Vector2f

trait Shape

class Box(width:Float, height:Float) extends Shape {
    def getSize() : Vector2f = new Vector2f(width, height)
}

class Circle(radius:Float) extends Shape {
    def getRadius() : Float = radius
}
