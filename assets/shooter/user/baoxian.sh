[bx_0]
- bullet -
bulletType = 0
model = 0
- base -
group = 0
num = 5
speed = 900.0
degree = 70.0
degreeDelta = 10.0
groupWaitTime = 0.08
duration = 1.2
- end -
[bx_1]
- bullet -
bulletType = 1
model = 19
- base -
group = 0
num = 4
speed = 600.0
degree = 45.0
degreeDelta = 30.0
groupWaitTime = 0.6
duration = 2.0
- extra -
maxDeltaDegree = 240.0
- end -
