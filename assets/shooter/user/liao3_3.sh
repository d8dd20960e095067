[l3_3]
- bullet -
bulletType = 1
model = 45
- base -
group = 0
num = 1
speed = 550.0
degree = 90.0
groupWaitTime = 0.45
duration = 2.0
- extra -
maxDeltaDegree = 320.0
- end -
