/*
 * Checks that scenes load from XML, survive a save and reload unchanged, pick the body under the
 * cursor and scale by perspective points. Each test reloads scenes/room.xml through load, so edits
 * made in one test never reach another. describe flattens a scene's images, boundaries,
 * perspective points, jumps and NPCs into one string, so a whole scene compares with a single
 * assertEquals.
 */
package pointclick;

import java.io.File
import java.nio.file.Files
import net.phys2d.raw._
import net.phys2d.raw.shapes._
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import processing.core.PApplet

class SceneTest {
    // Processing loads files only inside a running sketch: read them directly
    val app = new PApplet { override def loadStrings(f:String) = PApplet.loadStrings(new File(f)) }
    def load(f:String) = new SceneLoader().fromXML(f, app)
    def room = load("scenes/room.xml")
    /**
     * Writes the scene to a new temp file and reads it back through the same loader.
     */
    def roundTrip(s:Scene) = {
        val f = File.createTempFile("scene", ".xml")
        s.save(f.getPath)
        load(f.getPath)
    }

    /**
     * A body's position is its centre, so 200,150 with box size 100,60 spans x 150 to 250 and y
     * 120 to 180.
     */
    def dims(b:Body) = b.getPosition().x + "," + b.getPosition().y + (b.getShape() match {
        case box:Box => " box " + box.getSize().x + "," + box.getSize().y
        case c:Circle => " circle " + c.getRadius()
    })
    def points(s:Scene) = s.perspects.map(p => (p._1.x, p._1.y, p._2))
    def describe(s:Scene) = (List(s.behind, s.infront) ++ s.boundaries.map(dims) ++ points(s) ++
        s.sceneJumps.map(j => (dims(j.triggerBody), j.leaveD.x, j.leaveD.y, j.arriveS.x, j.arriveS.y, j.arriveE.x, j.arriveE.y, j.targetScene)) ++
        s.npcs.map(n => (n.name, n.img, n.pos.x, n.pos.y))).mkString(";")

    @Test def loadsScene() {
        assertEquals("room_back.png;room_front.png;200.0,150.0 box 100.0,60.0;420.0,300.0 circle 40.0;" +
            "(0.0,100.0,0.5);(0.0,400.0,1.5);(600.0,350.0 box 80.0,120.0,610.0,360.0,20.0,340.0,80.0,340.0,hall.xml);" +
            "(Butler,butler.png,300.0,320.0);(Cat,cat.png,120.0,380.0)", describe(room))
    }

    @Test def saveAndLoadGivesSameScene() {
        assertEquals(describe(room), describe(roundTrip(room)))
    }

    @Test def hoverOverBoxCircleOrNothing() {
        val s = room
        assertEquals("200.0,150.0 box 100.0,60.0", dims(s.hoverOver(240, 170)))
        assertEquals("420.0,300.0 circle 40.0", dims(s.hoverOver(440, 320)))
        // (300,150) lies past the box's right edge at 250, and (450,330) is about 42.4 from the
        // circle's centre, beyond its radius 40.
        assertNull(s.hoverOver(300, 150))
        assertNull(s.hoverOver(450, 330))
    }

    @Test def overlappingBoundariesKeepFileOrderThroughSave() {
        val f = File.createTempFile("overlap", ".xml")
        Files.writeString(f.toPath, "<scene><boundaries><boundary shape=\"box\">0,0,10,10</boundary>" +
            "<boundary shape=\"box\">5,5,10,10</boundary></boundaries></scene>")
        val loaded = load(f.getPath)
        for(s <- List(loaded, roundTrip(loaded))) {
            assertEquals("0.0,0.0 box 10.0,10.0;5.0,5.0 box 10.0,10.0", s.boundaries.map(dims).mkString(";"))
            // (3,3) falls inside both boxes, and the one later in the file wins.
            assertEquals("5.0,5.0 box 10.0,10.0", dims(s.hoverOver(3, 3)))
        }
    }

    @Test def editBoundaries() {
        val s = room
        val b = new StaticBody(new Box(10, 10))
        val before = s.getBoundaries().toList
        s.addBoundary(b)
        // A new boundary goes to the front of the list.
        assertEquals(b :: before, s.getBoundaries().toList)
        s.remBoundary(b)
        assertEquals(before, s.getBoundaries().toList)
    }

    @Test def editPerspectives() {
        val s = room
        s.addPerspective(0, 250, 1)
        s.setPerspectiveXY(0, 10, 260)
        s.setPerspective(0, 2)
        s.remPerspective(1)
        assertEquals("(10.0,260.0,2.0);(0.0,400.0,1.5)", points(s).mkString(";"))
    }

    @Test def scaleWeightsPointsByNearnessInY() {
        assertEquals(1f, new Scene("", "", Nil, Array(), Array(), Array()).getScale(0, 200))
        val s = room
        // Only y distance counts: the points at y 100 and 400 are 100 and 200 away, so (0.5/100 +
        // 1.5/200) / (1/100 + 1/200) = 0.8333.
        assertEquals(0.8333f, s.getScale(50, 200), 1e-4f)
        assertEquals(0.5f, s.getScale(0, 100))
        // At a point's own y, that point's scale comes back whatever the x.
        assertEquals(1.5f, s.getScale(30, 400))
    }
}
