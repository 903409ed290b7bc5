package pointclick;

import net.phys2d.math._
import net.phys2d.raw._
import net.phys2d.raw.shapes._
import java.io._

class Scene(val behind:String, val infront:String,
            var boundaries:List[Body],
            var perspects:Array[(Vector2f, Float)],
            val npcs:Array[NPC],
            var sceneJumps:Array[SceneJump]) {
    
    // serialise to a file
    def save(file:String) {
        val bw = new BufferedWriter(new FileWriter(new File(file)))
        val xml = 
            <scene>
    <behindImg>{behind}</behindImg>
    <infrontImg>{infront}</infrontImg>
    <boundaries>{
                    boundaries.map(b => {
                        b.getShape() match {
                            case box:Box => {
                                val x = b.getPosition().getX()
                                val y = b.getPosition().getY()
                                val w = box.getSize().getX()
                                val h = box.getSize().getY()
                                <boundary shape="box">{x+","+y+","+w+","+h}</boundary>
                            }
                            case circle:Circle => {
                                val x = b.getPosition().getX()
                                val y = b.getPosition().getY()
                                val r = circle.getRadius()
                                <boundary shape="circle">{x+","+y+","+r}</boundary>
                            }
                        }
                        
                    })
    }</boundaries>
    <perspect>{
                    perspects.map(x => {
                        <pt>{x._1.x+","+x._1.y+","+x._2}</pt>
                    })
    }</perspect>
    <scenejumps>{sceneJumps.map(sj => {
                        val x = sj.triggerBody.getPosition().getX()
                        val y = sj.triggerBody.getPosition().getY()
                        val w = sj.triggerBody.getShape().asInstanceOf[Box].getSize().getX()
                        val h = sj.triggerBody.getShape().asInstanceOf[Box].getSize().getY()
                        <scenejump>
      <dim>{Array(x, y, w, h).mkString(",")}</dim>
      <dest>{sj.leaveD.x+","+sj.leaveD.y}</dest>
      <arriveS>{sj.arriveS.x+","+sj.arriveS.y}</arriveS>
      <arriveE>{sj.arriveE.x+","+sj.arriveE.y}</arriveE>
      <target>{sj.targetScene}</target>
      </scenejump>
                    })}</scenejumps>
    <npcs>{npcs.map(x => x.toXML())}</npcs>
    
    </scene>
        
        bw.write(xml.toString + "\n")
        bw.close()
        
    }
    
    // returns the item the cursor is currently hovering over (if any)
    def hoverOver(x:Float, y:Float) : Body = {
        var ret:Body = null
        for(b <- boundaries) {
            b.getShape() match {
                case box:Box => {
                    // TODO: take rotation into account (sin/cos)
                    // as it is you they are always axis-aligned
                    val bx = b.getPosition().getX()
                    val by = b.getPosition().getY()
                    val bw = box.getSize().getX()
                    val bh = box.getSize().getY()
                    
                    if(x > (bx-bw/2) && x < (bx+bw/2) &&
                       y > (by-bh/2) && y < (by+bh/2))
                    {
                        ret = b      
                    }
                }
                case c:Circle => {
                    val bx = b.getPosition().getX()
                    val by = b.getPosition().getY()
                    val br = c.getRadius()
                    
                    val d = Math.pow(bx - x, 2) + Math.pow(by - y, 2)
                    if(d < Math.pow(br, 2)) {
                        ret = b
                    }
                }
            }
        }
        
        ret    
    }
    
    def getBoundaries() : Array[Body] = {
                    
        boundaries.toArray
    }
    
    def remBoundary(b:Body) {
        boundaries = boundaries.filterNot(_ == b)               
    }
    
    def addBoundary(b:Body) {
        boundaries = b :: boundaries                
    }
    
    def setPerspectiveXY(index:Int, px:Float, py:Float) {
        perspects(index) = (new Vector2f(px, py), perspects(index)._2)
    }
    
    def setPerspective(index:Int, sc:Float) {
        perspects(index) = (perspects(index)._1, sc)
    }
    
    def remPerspective(ind:Int) {
        perspects = (perspects.toList.slice(0, ind) ::: perspects.toList.drop(ind+1)).toArray
    }
    
    // add a new perspective point
    def addPerspective(x:Float, y:Float, sc:Float) {
        perspects = ((new Vector2f(x, y), sc) :: perspects.toList).toArray
    }
    
    // get apparent scale of sprite at (x, y)
    def getScale(x:Float, y:Float) : Float = {
        if(perspects.length == 0) {
            return 1.0f;
        }
        
        // a point on the same row gives its own scale (its weight would be 1/0)
        for(p <- perspects if p._1.y == y) return p._2
        
        // use inverse distance weighting to the perspective points
        val dists = perspects.map((z) => 1.0f/z._1.distance(new Vector2f(x, y)))
        
        // alternative method using only y-val (vertical height on screen)
        val ydists = perspects.map((z) => 1.0f/Math.abs(z._1.y - y))
        val ytot = ydists.foldLeft(0.0f)(_ + _)
        
        val tot = dists.foldLeft(0.0f)(_ + _)
        
        ydists.zip(perspects).foldLeft(0.0f)((a, b) => a + b._2._2 * b._1 / ytot)
        
    }
}
