package pointclick;

import net.phys2d.math._
import net.phys2d.raw._

// this should really be a struct
class SceneJump(var triggerBody:Body, val leaveD:Vector2f, val targetScene:String, val arriveS:Vector2f, val arriveE:Vector2f) {}
