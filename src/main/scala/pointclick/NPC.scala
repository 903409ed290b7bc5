package pointclick;

import net.phys2d.math._
import scala.xml.NodeSeq

class NPC(val name:String, val img:String, val pos:Vector2f) {
    def toXML() = <npc><name>{name}</name><img>{img}</img><pos>{pos.x+","+pos.y}</pos></npc>
}

object NPCLoader {
    // read each npc ("pos" is "x,y")
    def fromXML(xml:NodeSeq) : Array[NPC] = {
        (xml \\ "npc").map(n => {
            val pos = (n \ "pos").text.split(",")
            new NPC((n \ "name").text, (n \ "img").text, new Vector2f(pos(0).toFloat, pos(1).toFloat))
        }).toArray
    }
}
