[l4_2]
- bullet -
bulletType = 4
model = 35
- base -
group = 1
num = 1
speed = 0.0
degree = 90.0
groupWaitTime = 1.0
duration = 0.0
- extra -
canThrough = false
- end -
